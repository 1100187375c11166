package crashreport;

import java.io.FilenameFilter;

/**
 * Stand-in for Firebase Crashlytics' filter of crash marker files (not served): the app-exception
 * markers, whose names start with ".ae".
 */
public final class CrashFileFilter {
    public static final FilenameFilter CRASH_FILES = (dir, name) -> name.startsWith(".ae");

    private CrashFileFilter() {
    }
}
