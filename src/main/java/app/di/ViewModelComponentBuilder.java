package app.di;

import androidx.lifecycle.y_2;

/**
 * Keeps the app and retained components; lifecycleOwner and savedState stay null until set.
 */
public final class ViewModelComponentBuilder implements ae.d_2 {
    public final AppComponentImpl appComponent;
    public y_2 lifecycleOwner;
    public final ActivityRetainedComponentImpl retainedComponent;
    public wd.b_2 savedState;

    public ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
    }
}
