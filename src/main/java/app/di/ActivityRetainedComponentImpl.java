/*
 * Activity-retained component: it keeps the app component, hands out builders for activity
 * components that point back to itself, and supplies one lifecycle object for its whole life. The
 * lifecycle provider is wrapped in DoubleCheck, so the first get() creates a RetainedLifecycleImpl
 * and later calls return that same instance.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ViewComponent {
    public final AppComponentImpl appComponent;
    public final ActivityRetainedComponentImpl self = this;
    public Provider<ActivityRetainedLifecycle> savedStateHandleHolder;

    /**
     * Makes a new RetainedLifecycleImpl on each get(). The cast to T is unchecked, so it holds
     * only where T is a lifecycle type.
     */
    public static final class SavedStateFactoryProvider<T> implements Provider<T> {
        @Override // javax.inject.Provider
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
        Provider provider = new SavedStateFactoryProvider<>();
        // Wrap the provider unless it is already wrapped.
        this.savedStateHandleHolder = DoubleCheck.provider(provider);
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // Each call gives a new builder, and every builder shares this component and the app
        // component.
        return new ActivityComponentBuilder(this.appComponent, this.self);
    }

    @Override // xd.a
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the same object on every call because of the DoubleCheck wrapping.
        return this.savedStateHandleHolder.get();
    }
}
