// Stand-in for Carbon's item factory (not served here): makes the view that shows one item of type T
// in a strip (carbon.widget.MenuStrip), given the strip as parent.
package factory;

import android.view.View;
import android.view.ViewGroup;

public interface ItemFactory<T> {
    View create(ViewGroup parent);
}
