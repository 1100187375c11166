package app.di;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ViewComponent {
    public final AppComponentImpl appComponent;
    public final ActivityRetainedComponentImpl self = this;
    public Provider<wd.a> savedStateHandleHolder;

    /**
     * Every get call returns a new be.e_2 instance.
     */
    public static final class SavedStateFactoryProvider<T> implements Provider<T> {
        @Override // javax.inject.Provider
        public final T get() {
            return (T) new be.e_2();
        }
    }

    /**
     * The factory is stored wrapped, so a reads through the wrapper rather than the factory
     * itself.
     */
    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
        Provider provider = new SavedStateFactoryProvider<>();
        Object marker = ee.a.c;
        // Wrap the provider unless it is already wrapped.
        this.savedStateHandleHolder = !(provider instanceof ee.a) ? new ee.a<>(provider) : provider;
    }

    /**
     * Returns a new builder on each call, tied to this retained component.
     */
    @Override
    public final ae.a b() {
        return new ActivityComponentBuilder(this.appComponent, this.self);
    }

    @Override // xd.a
    public final wd.a a() {
        return this.savedStateHandleHolder.get();
    }
}
