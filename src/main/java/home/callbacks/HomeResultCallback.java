/*
 * Adapts a Kotlin function to the gg.b_2 callback. a(value) ignores value and invokes the function
 * with null. Kind 0 and every other kind end in the same call; they differ only in which activity
 * constant they read first.
 */
package home.callbacks;

import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity;
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity;

import kotlin.jvm.functions.Function1;

import gf.Intrinsics;

public final class HomeResultCallback implements gg.b_2 {
    public final int kind;
    public final Function1 action;

    public HomeResultCallback(Function1 function1, int kind) {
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
                // The value received by a() is dropped, so the function always gets null.
                function1.invoke(null);
                return;
            }
            // Any kind other than 0, such as 1 or -1, takes this branch.
            default: {
                int defaultItem = ShareActivity.DEFAULT_ITEM;
                Function1 function1 = this.action;
                Intrinsics.f(function1, "$tmp0");
                function1.invoke(null);
                return;
            }
        }
    }
}
