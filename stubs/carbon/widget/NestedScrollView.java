// Stand-in for Carbon's NestedScrollView (carbon.widget, not served here): a plain androidx.core.widget.NestedScrollView whose animation
// update hook redraws it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called on each frame of the view's own animations: redraws the view. */
    public static void y(NestedScrollView view) {
        view.postInvalidate();
    }
}
