package androidx.appcompat.widget;

import android.view.View;

/** The view-visibility helpers that decompiled code calls under this short name. */
public final class j_2 {
    /** Hides the view (GONE). */
    public static void m(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shows the view. */
    public static void A(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Shows a hidden view and hides a shown one. */
    public static void G(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
