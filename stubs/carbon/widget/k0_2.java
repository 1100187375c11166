// Stand-in for Carbon's margin setters (carbon.widget, not served here), under the name ToolStrip
// calls: each sets the view's layout margins and lays it out again.
package carbon.widget;

import android.view.View;
import android.view.ViewGroup;

public final class k0_2 {
    private k0_2() {
    }

    private static void apply(View view, java.util.function.Consumer<ViewGroup.MarginLayoutParams> change) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            throw new IllegalStateException("Invalid layoutParams. Unable to set margin.");
        }
        change.accept((ViewGroup.MarginLayoutParams) params);
        view.setLayoutParams(params);
    }

    /** Bottom margin. */
    public static void a(View view, int margin) {
        apply(view, p -> p.bottomMargin = margin);
    }

    /** End margin. */
    public static void c(View view, int margin) {
        apply(view, p -> p.setMarginEnd(margin));
    }

    /** Left margin. */
    public static void d(View view, int margin) {
        apply(view, p -> p.leftMargin = margin);
    }

    /** Right margin. */
    public static void e(View view, int margin) {
        apply(view, p -> p.rightMargin = margin);
    }

    /** Start margin. */
    public static void f(View view, int margin) {
        apply(view, p -> p.setMarginStart(margin));
    }

    /** Top margin. */
    public static void g(View view, int margin) {
        apply(view, p -> p.topMargin = margin);
    }

    /** All four margins. */
    public static void h(View view, int margin) {
        apply(view, p -> p.setMargins(margin, margin, margin, margin));
    }

    public static void i(View view, int left, int top, int right, int bottom) {
        apply(view, p -> p.setMargins(left, top, right, bottom));
    }
}
