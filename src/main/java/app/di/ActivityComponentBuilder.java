package app.di;

import android.app.Activity;

/**
 * Holds the app and retained components for an activity component; listener stays null until
 * assigned.
 */
public final class ActivityComponentBuilder implements ae.a {
    public final AppComponentImpl appComponent;
    public Activity listener;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
    }
}
