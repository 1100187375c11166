/*
 * View-model component whose two factory maps are both empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

public final class ServiceComponentImpl extends ServiceComponent {
    /**
     * Returns an empty immutable map, so a lookup for any view model class finds no provider.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        ImmutableMap immutableMapOf = ImmutableMap.of();
        return immutableMapOf;
    }

    /** No view model is built with assisted injection. */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }
}
