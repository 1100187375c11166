package app.animation;

import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;

import errors.ErrorReport;
import instrument.ViewModelDelegates;

public final class ListenerBridge implements ValueSetupListener, FeatureManager.Callback, ListenerSet.Event {
    public final Object target;

    @Override
    public final void onCompleted(boolean enabled) {
        String data = (String) this.target;
        if (enabled) {
            try {
                ErrorReport report = new ErrorReport(data);
                if (report.errorMessage != null && report.timestamp != null) {
                    ViewModelDelegates.writeFile(report.filename, report.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void setupValues() {
        ViewValueAnimator include = (ViewValueAnimator) this.target;
        float alpha = include.target.getAlpha();
        include.setFloatValues(alpha, 0.0F);
        include.setDuration((long) (alpha * 150.0F));
    }

    public ListenerBridge(Object deferred) {
        this.target = deferred;
    }

    @Override
    public final void invoke(Object debugInfo) {
        TrackSelectionParameters parameters = (TrackSelectionParameters) this.target;
        Player.Listener virtualDisplay = (Player.Listener) debugInfo;
        virtualDisplay.onTrackSelectionParametersChanged(parameters);
    }
}
