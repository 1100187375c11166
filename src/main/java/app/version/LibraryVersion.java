package app.version;

import com.google.auto.value.AutoValue;

/**
 * Class representing the version of a given library.
 */
@AutoValue
public abstract class LibraryVersion {
    /** Name of the library */
    public abstract String libraryName();

    /** Version of the library */
    public abstract String version();
}
