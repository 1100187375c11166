/*
 * Adapts a Kotlin function to the gg.b_2 callback, and a(value) always invokes it with null. Kind
 * 0 reads a HomeActivity constant and every other kind reads a ShareActivity constant. Neither
 * value is used, so both branches lead to the same call.
 */
package home.callbacks;

import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity;
import com.ralrito.xrecord.screenrecorder.view.share.ShareActivity;

import kotlin.jvm.functions.Function1;

import gf.Intrinsics;

public final class ShareResultCallback implements gg.b_2 {
    public final int kind;
    public final Function1 action;

    public ShareResultCallback(Function1 function1, int kind) {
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
            // Any kind other than 0, for instance 1 or -1, lands here.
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
