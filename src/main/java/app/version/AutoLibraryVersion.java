/*
 * Immutable value implementation of LibraryVersion that holds a library name and a version string;
 * both are required non-null at construction.
 */
package app.version;

import android.support.v4.media.c_2;
import android.support.v4.media.d_2;

import java.util.Objects;

public final class AutoLibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public AutoLibraryVersion(String libraryName, String version) {
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any LibraryVersion, not only this class, and compares both strings
        // through the accessors.
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return libraryName.equals(other.libraryName()) && version.equals(other.version());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than XOR, so this computes ((name hash XOR 1000003) times
        // 1000003) XOR version hash. Int overflow wraps, and equal strings always give equal
        // hashes.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        return c_2.d(d_2.b("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }

    @Override
    public String libraryName() {
        return libraryName;
    }

    @Override
    public String version() {
        return version;
    }
}
