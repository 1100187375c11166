/*
 * Creates an activity-retained component from the app component. The saved-state holder is
 * dropped, so build() gives the same kind of result whether or not it was set. Each build() call
 * makes a new component.
 */
package app.di;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponentImpl appComponent;

    public ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
    }

    /** The holder is not needed: this component keeps no SavedStateHandle of its own. */
    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(this.appComponent);
    }
}
