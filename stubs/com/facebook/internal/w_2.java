package com.facebook.internal;

import java.io.FilenameFilter;
import java.util.regex.Pattern;

/** The Facebook SDK's instrument-report helpers under the short name that decompiled code uses. */
public final class w_2 {
    private w_2() {
    }

    /** Accepts the SDK's error-report files ("error_log_<timestamp>.json"). */
    public static final FilenameFilter c = (dir, name) -> Pattern.matches("^error_log_[0-9]+\\.json$", name);
}
