// Stand-in for Carbon's EditText (carbon.widget, not served here): a plain android.widget.EditText whose animation
// update hook redraws it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EditText extends android.widget.EditText {
    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called on each frame of the view's own animations: redraws the view. */
    public static void f(EditText view) {
        view.postInvalidate();
    }
}
