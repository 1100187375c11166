// Stand-in for Carbon's ImageView (carbon.widget, not served here): a plain android.widget.ImageView.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {
    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called on each frame of the view's own animations: redraws the view. */
    public static void a(ImageView view) {
        view.postInvalidate();
    }
}
