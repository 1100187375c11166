package com.facebook;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for the Facebook SDK's login-button base (not served), with the members that the
 * decompiled click role reads: the event name d and the two click listeners.
 */
public class FacebookButtonBase extends Button {
    public static int k;
    public String d;
    public View.OnClickListener f_3;
    public View.OnClickListener e_4;

    public FacebookButtonBase(Context context) {
        super(context);
    }
}
