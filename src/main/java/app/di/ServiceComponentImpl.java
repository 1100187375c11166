package app.di;

import androidx.lifecycle.f0_2;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

public final class ServiceComponentImpl extends ServiceComponent {
    /**
     * Always returns an empty map.
     */
    @Override
    public final Map<String, Provider<f0_2>> a() {
        ImmutableMap immutableMapOf = ImmutableMap.of();
        return immutableMapOf;
    }
}
