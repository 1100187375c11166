/*
 * Adapts a Kotlin function to the gg.b_2 callback. a(value) discards value and calls the function
 * with null. There are three branches (kind 0, kind 1 and every other kind), and all end in the
 * same call. The first two also read a constant from HomeActivity or ShareActivity beforehand.
 */
package home.callbacks;

import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity;
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity;

import kotlin.jvm.functions.Function1;

import gf.Intrinsics;

public final class ResultCallback implements gg.b_2 {
    public final int kind;
    public final Function1 action;

    public ResultCallback(Function1 function1, int kind) {
        this.kind = kind;
        this.action = function1;
    }

    @Override // gg.b_2
    public final void a(Object value) {
        switch (this.kind) {
            case 0: {
                int none = HomeActivity.NONE;
                Function1 function1 = this.action;
                Intrinsics.f(function1, "$tmp0");
                function1.invoke(null);
                return;
            }
            case 1: {
                int defaultItem = ShareActivity.DEFAULT_ITEM;
                Function1 function1 = this.action;
                Intrinsics.f(function1, "$tmp0");
                function1.invoke(null);
                return;
            }
            // Handles any kind besides 0 and 1, including negative values, without reading an
            // activity constant.
            default: {
                Function1 function1 = this.action;
                Intrinsics.f(function1, "$tmp0");
                function1.invoke(null);
                return;
            }
        }
    }
}
