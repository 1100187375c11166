// The Facebook SDK's on-device model files (com.facebook.appevents.ml.Utils, facebook-core) under
// the name that decompiled code uses: the folder that holds the downloaded model and rule files.
package ml;

import com.facebook.appevents.ml.Utils;

import java.io.File;

public final class ModelFiles {
    private ModelFiles() {
    }

    public static File getDirectory() {
        return Utils.getMlDir();
    }
}
