package app.media.source;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.base.Supplier;

/**
 * Each get() builds a fresh ProgressiveMediaSource.Factory, reading extractorsProvider.a at that
 * call rather than at construction, so later changes to that field reach new factories.
 */
public final class ProgressiveFactorySupplier implements Supplier {

  public final DefaultMediaSourceFactory.a extractorsProvider;
  public final DataSource.Factory dataSourceFactory;

  public ProgressiveFactorySupplier(DefaultMediaSourceFactory.a extractorsProvider, DataSource.Factory dataSourceFactory) {
    this.extractorsProvider = extractorsProvider;
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public final Object get() {
    return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsProvider.a);
  }
}
