package app.di;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Root singleton-scoped Dagger component, extended by AppComponentImpl.
 */
@Component
@Singleton
public abstract class AppComponent implements AppInjector, yd.a.a_2, dagger.hilt.android.internal.managers.c_2.a, de.a {
}
