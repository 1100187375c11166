/*
 * Concrete application component: it builds retained components that share this instance, reports
 * an empty set for the fragment context flag, and injects the app by giving it a worker factory.
 */
package app.di;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.ralrito.xrecord.screenrecorder.di.App;

import workers.AppWorkerFactory;

import java.util.Set;

public final class AppComponentImpl extends AppComponent {
    public final AppComponentImpl self = this;

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(this.self);
    }

    @Override // app.di.AppInjector
    public final void inject(App app) {
        ImmutableMap immutableMapOf = ImmutableMap.of();
        // Each inject call replaces the app's worker factory with a new AppWorkerFactory.
        app.workerFactory = new AppWorkerFactory();
    }
}
