// ExoPlayer's default ExtractorsFactory.createExtractors(Uri, Map) under the name that decompiled
// code calls: the factory's own extractors, whatever the uri and headers.
package extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorsFactoryDefaults {
    private ExtractorsFactoryDefaults() {
    }

    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
