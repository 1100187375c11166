/*
 * Supplies ProgressiveMediaSource factories built from the two objects given to the constructor.
 */
package app.media.source;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.base.Supplier;

/**
 * Each get() builds a fresh ProgressiveMediaSource.Factory over extractorsProvider, so all
 * factories share that one ExtractorsFactory.
 */
public final class ProgressiveFactorySupplier implements Supplier {

  /**
   * Passed second to the factory constructor, after the data source factory.
   */
  public final ExtractorsFactory extractorsProvider;
  public final DataSource.Factory dataSourceFactory;

  public ProgressiveFactorySupplier(ExtractorsFactory extractorsProvider, DataSource.Factory dataSourceFactory) {
    this.extractorsProvider = extractorsProvider;
    this.dataSourceFactory = dataSourceFactory;
  }

  /**
   * Supplier is used raw, so get() returns Object and callers must cast it to
   * ProgressiveMediaSource.Factory.
   */
  @Override
  public final Object get() {
    return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsProvider);
  }
}
