/*
 * Collects an activity and its two parent components, then builds the activity-level component
 * from them. Call activity(...) before build(); otherwise the activity field stays null and
 * build() passes that null on. The setter returns this so that calls chain.
 */
package app.di;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponentImpl appComponent;
    public Activity listener;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        this.listener = activity;
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        return new ActivityComponentImpl(this.appComponent, this.retainedComponent, this.listener);
    }
}
