/*
 * Runs one of several deferred actions chosen by kind, with target as the receiver and argument as
 * the parameter. Kind 0 asks the AccessTokenManager in target to refresh the current access token,
 * reporting to the callback in argument. Kinds 1 and 2 return without doing anything. Any other
 * kind puts the progress string from argument into the CompressVideoPresenter's state LiveData.
 */
package app.dispatch;

import androidx.lifecycle.MutableLiveData;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;

import java.util.ArrayList;

import compress.CompressVideoPresenter;
import compress.CompressVideoState;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    // Selects which captured action runs; target and argument are its receiver and parameter
    public final int kind;

    public final Object target;
    public final Object argument;

    public DispatchRunnable(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        final int kind = this.kind;
        switch (kind) {
            // Every kind other than 0, 1 and 2 lands here. The state gets a CompressVideoState carrying the
            // progress text s.
            default: {
                final CompressVideoPresenter viewModel = (CompressVideoPresenter)this.target;
                final String s = (String)this.argument;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // checkNotNullParameter throws NullPointerException naming the parameter, so a
                // null progress string fails before the state changes.
                Intrinsics.checkNotNullParameter(s, "$progress");
                final MutableLiveData<CompressVideoState> state = viewModel.state;
                // MutableLiveData.setValue throws IllegalStateException off the main thread, so
                // this kind must run there. The new state object replaces whatever state held
                // before.
                state.setValue(new CompressVideoState(10, "", s, null, null));
                return;
            }
            case 2: {
                return;
            }
            case 1: {
                return;
            }
            case 0: {
                final AccessTokenManager refresher = (AccessTokenManager)this.target;
                final AccessToken.AccessTokenRefreshCallback callback = (AccessToken.AccessTokenRefreshCallback)this.argument;
                // Only the manager is checked for null here; the callback is passed on as it is.
                Intrinsics.checkNotNullParameter(refresher, "this$0");
                refresher.refreshCurrentAccessToken(callback);
                return;
            }
        }
    }
}
