/*
 * Collects a saved-state handle and a view-model lifecycle, then builds a view-model component.
 * Both setters return this so that calls chain. build() takes nothing from the builder's fields
 * and returns a new ServiceComponentImpl on each call.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final AppComponentImpl appComponent;
    /**
     * Holds the saved-state handle given to savedStateHandle(...), despite the field name.
     */
    public SavedStateHandle lifecycleOwner;
    public final ActivityRetainedComponentImpl retainedComponent;
    /**
     * Holds the view-model lifecycle given to viewModelLifecycle(...), despite the field name.
     */
    public ViewModelLifecycle savedState;

    public ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.lifecycleOwner = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.savedState = viewModelLifecycle;
        return this;
    }

    @Override
    public ServiceComponentImpl build() {
        return new ServiceComponentImpl();
    }
}
