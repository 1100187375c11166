/*
 * Abstract view-model component type whose factory maps come from Hilt's view-model entry-point
 * interface.
 */
package app.di;


public abstract class ServiceComponent implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
