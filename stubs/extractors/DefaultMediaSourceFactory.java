// ExoPlayer's DefaultMediaSourceFactory (exoplayer-core) under the name that decompiled code uses
// for its subtitle extractor factory (R8's a, a lambda of the factory): a subtitle extractor for a
// format that the default decoder factory supports, else ExoPlayer's extractor for unknown subtitles,
// which is package-private and so made by reflection.
package extractors;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.SubtitleExtractor;

import java.lang.reflect.Constructor;

public final class DefaultMediaSourceFactory {
    private DefaultMediaSourceFactory() {
    }

    public static Extractor[] a(Format format) {
        if (SubtitleDecoderFactory.DEFAULT.supportsFormat(format)) {
            return new Extractor[] {new SubtitleExtractor(SubtitleDecoderFactory.DEFAULT.createDecoder(format), format)};
        }
        try {
            Constructor<?> constructor = Class.forName(
                    "com.google.android.exoplayer2.source.DefaultMediaSourceFactory$UnknownSubtitlesExtractor")
                    .getConstructor(Format.class);
            constructor.setAccessible(true);
            return new Extractor[] {(Extractor) constructor.newInstance(format)};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
