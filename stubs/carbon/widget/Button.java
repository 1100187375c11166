// Stand-in for Carbon's Button (carbon.widget, not served here): a plain android.widget.Button whose animation
// update hook redraws it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {
    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called on each frame of the view's own animations: redraws the view. */
    public static void e(Button view) {
        view.postInvalidate();
    }
}
