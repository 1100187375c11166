// The Facebook SDK's rule-file callback of a model task (the one ModelManager.TaskHandler builds,
// facebook-core) under the name that decompiled code uses: once the rule file is there, the task
// gets its model and rule file and its follow-up runs.
package ml;

import java.io.File;

import download.DownloadTask;

public final class RuleLoadCallback implements DownloadTask.Callback {
    private final ModelRegistry.TaskEntry entry;
    private final ScoringModel model;

    public RuleLoadCallback(ModelRegistry.TaskEntry entry, ScoringModel model) {
        this.entry = entry;
        this.model = model;
    }

    @Override
    public void onComplete(File file) {
        entry.model = model;
        entry.ruleFile = file;
        if (entry.onPostExecute != null) {
            entry.onPostExecute.run();
        }
    }
}
