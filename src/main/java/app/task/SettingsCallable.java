/*
 * A task that, when called, builds a FilePickerAdapter from a FilePickerActivity (the owner) and
 * an ArrayList (the data), then stores the adapter in the activity's adapter field. The activity
 * is passed to the adapter constructor twice. The task returns Unit.INSTANCE, so a caller gets no
 * useful value back.
 */
package app.task;

import com.ralrito.xrecord.screenrecorder.view.file_picker.FilePickerActivity;

import app.filepicker.FilePickerAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SettingsCallable implements Callable {
    public final Object data;
    public final int kind;
    public final Object owner;

    public SettingsCallable(Object owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int taskKind = this.kind;
        Object dataObject = this.data;
        Object ownerObject = this.owner;
        // Any kind builds the file picker adapter
        switch (taskKind) {
            default:
                FilePickerActivity filePickerActivity = (FilePickerActivity) ownerObject;
                ArrayList arrayList = (ArrayList) dataObject;
                // The casts come first, so a null owner or null data passes them and fails here,
                // while a wrong type fails at the cast.
                Intrinsics.checkNotNullParameter(filePickerActivity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$data");
                // Each call replaces any adapter already set on the activity.
                filePickerActivity.adapter = new FilePickerAdapter(filePickerActivity, arrayList, filePickerActivity);
                return Unit.INSTANCE;
        }
    }
}
