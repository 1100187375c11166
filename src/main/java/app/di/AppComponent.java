/*
 * Abstract application-level component type scoped with @Singleton; its members all come from the
 * entry-point interfaces it implements.
 */
package app.di;


import javax.inject.Singleton;

@Singleton
public abstract class AppComponent implements AppInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
