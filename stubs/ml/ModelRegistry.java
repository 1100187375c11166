// The Facebook SDK's on-device model manager (com.facebook.appevents.ml.ModelManager, facebook-core)
// under the names that decompiled code uses: only its task entry (the SDK's TaskHandler), with the
// fields that decompiled code reads and the ones its rule callback sets.
package ml;

import java.io.File;

public final class ModelRegistry {
    private ModelRegistry() {
    }

    /** One on-device model use case: its name, model version and rule file url. */
    public static final class TaskEntry {
        public String useCase;
        public int versionId;
        public String ruleUrl;
        public ScoringModel model;
        public File ruleFile;
        public Runnable onPostExecute;
    }
}
