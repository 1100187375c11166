// Stand-in for Material's DropdownMenuEndIconDelegate (com.google.android.material.textfield) under
// R8's short name that decompiled code reads: its text field's dropdown edit text (h) and its end
// icon (d). Only those two members.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.internal.CheckableImageButton;

public class l_2 {
    public AutoCompleteTextView h;
    public CheckableImageButton d;
}
