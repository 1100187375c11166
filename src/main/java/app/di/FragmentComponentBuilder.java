/*
 * Gathers the app, retained and activity components, plus a fragment, and builds a fragment-level
 * component. The three components are fixed in the constructor. fragment(...) returns this so that
 * calls chain, and build() creates a new FragmentComponentImpl on each call from those three
 * components.
 */
package app.di;

import androidx.fragment.app.Fragment;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponentImpl appComponent;
    public Fragment fragment;
    public final ActivityRetainedComponentImpl retainedComponent;
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponentImpl;
        this.retainedComponent = activityRetainedComponentImpl;
        this.activityComponent = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // Setting a fragment again overwrites the earlier one.
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponentImpl build() {
        return new FragmentComponentImpl(this.appComponent, this.retainedComponent, this.activityComponent);
    }
}
