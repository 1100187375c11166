/*
 * Holds one untyped target and reads it as a different type in each interface method: a Kotlin
 * Function1 in runAction, an FfmpegHelper in onProgressUpdate, a ViewValueAnimator in setupValues
 * and a HomeActivity in onConfigureTab. The progress path stores one weighted share per session in
 * the helper's volumes map. It reports the summed percentage only when that percentage rises.
 */
package app.animation;

import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralrito.xrecord.screenrecorder.view.home.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import app.media.convert.FfmpegHelper;
import consumers.ValueConsumer;
import encoder.ProgressInfo;
import encoder.ProgressListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WrappingCallback implements ValueSetupListener,
    ProgressListener, TabLayoutMediator.TabConfigurationStrategy, ValueConsumer {
    public final Object target;

    @Override
    public final void runAction(Object response) {
        Function1 callback = (Function1) this.target;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        // The response is discarded, and the wrapped function is always called with null.
        callback.invoke(null);
    }

    @Override
    public final void onProgressUpdate(ProgressInfo progress) {
        FfmpegHelper helper = (FfmpegHelper) this.target;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        HashMap<Long, Float> progressById = helper.volumes;
        Long sessionId = progress.sessionId;
        // Each session gets an equal share of 100 points, so with 4 entries in durations a session
        // counts for 25.
        float share = 100.0F / helper.durations.size();
        float time = progress.time;
        Object duration = helper.startTimes.get(progress.sessionId);
        Intrinsics.checkNotNull(duration);
        // Stores the session's fraction done, time divided by its entry in startTimes, scaled to
        // its share: time 30 over 60 with share 25 stores 12.5.
        progressById.put(sessionId, time / ((Number) duration).floatValue() * share);
        float percent = 0.0F;
        // Summing every stored share gives overall progress; for example, 12.5 + 25 = 37.5, which
        // truncates to 37.
        for (Map.Entry<Long, Float> entry : helper.volumes.entrySet()) {
            percent += ((Number) entry.getValue()).floatValue();
        }
        int delims = (int) percent;
        // A message is sent only when the whole percentage exceeds totalCount and is below 100.
        // Repeats, drops and 100 itself are therefore never reported.
        if (delims > helper.totalCount && delims >= 0 && delims < 100) {
            helper.totalCount = delims;
            helper.listener.onMessage(delims + "%");
        }
    }

    @Override
    public final void setupValues() {
        ViewValueAnimator animator = (ViewValueAnimator) this.target;
        View view = animator.target;
        if (view.getVisibility() != 0) {
            view.setAlpha(0.0F);
        }
        float alpha = view.getAlpha();
        animator.setFloatValues(alpha, 1.0F);
        // Uses the same fade-in timing as DelegatingCallback: (1 - alpha) * 150 ms.
        animator.setDuration((long) ((1.0F - alpha) * 150.0F));
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int count) {
        HomeActivity activity = (HomeActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The tab position indexes the activity's icon array directly, so the array needs at least
        // as many entries as there are tabs.
        tab.setIcon(activity.getTabIcons()[count]);
    }

    public WrappingCallback(Object value) {
        this.target = value;
    }
}
