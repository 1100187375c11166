/*
 * Fragment-level component that keeps its three parent components and owns no bindings of its own;
 * its one working method forwards to the activity component.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment component that FragmentComponentBuilder builds; no fragment is injected, and view
 * models get the factory of the activity component.
 */
public final class FragmentComponentImpl extends ViewModelSubcomponent {
    public final AppComponentImpl appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
        this.activityComponent = activityComponentImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Forwards every call, so fragments and their activity build view model factories the same
        // way, a new one each time.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }
}
