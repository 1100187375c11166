package app.di;

import dagger.Subcomponent;

/**
 * Service-level subcomponent extended by ServiceComponentImpl; it declares nothing itself.
 */
@Subcomponent
public abstract class ServiceComponent implements be.d_2.a, de.a {
}
