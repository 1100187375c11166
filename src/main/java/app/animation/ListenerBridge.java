/*
 * Wraps one untyped target and reads it according to which interface method is called: as an error
 * report string in onCompleted, as a ViewValueAnimator in setupValues, and as
 * TrackSelectionParameters in invoke. Each instance must be built with the type its caller's
 * method expects, or the cast throws ClassCastException.
 */
package app.animation;

import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;

import com.facebook.internal.instrument.errorreport.ErrorReportData;

public final class ListenerBridge implements ValueSetupListener, FeatureManager.Callback, ListenerSet.Event {
    public final Object target;

    @Override
    public final void onCompleted(boolean enabled) {
        String data = (String) this.target;
        // The string is parsed only when the feature callback reports enabled. Any exception while
        // building, checking or saving the report is caught and ignored.
        if (enabled) {
            try {
                ErrorReportData report = new ErrorReportData(data);
                if (report.isValid()) {
                    report.save();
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
        // Fades out from the current alpha to 0 at 150 ms per unit, so alpha 0.6 gives 90 ms and
        // an already transparent view gets 0 ms.
        include.setDuration((long) (alpha * 150.0F));
    }

    public ListenerBridge(Object deferred) {
        this.target = deferred;
    }

    @Override
    public final void invoke(Object debugInfo) {
        TrackSelectionParameters parameters = (TrackSelectionParameters) this.target;
        Player.Listener virtualDisplay = (Player.Listener) debugInfo;
        // Called once for each player listener the event is dispatched to, passing the stored
        // parameters object.
        virtualDisplay.onTrackSelectionParametersChanged(parameters);
    }
}
