package com.google.firebase.crashlytics.internal.persistence;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Stand-in for Firebase Crashlytics' FileStore (not served): the folder of files shared by all
 * sessions, under the app's files dir.
 */
public final class FileStore {
    private final File commonDir;

    public FileStore(Context context) {
        this.commonDir = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v2");
        this.commonDir.mkdirs();
    }

    public File getCommonFile(String filename) {
        return new File(commonDir, filename);
    }

    public File[] getCommonFiles(FilenameFilter filter) {
        File[] files = commonDir.listFiles(filter);
        return files != null ? files : new File[0];
    }
}
