package app.dispatch;

import androidx.lifecycle.s_2;

import com.facebook.AccessToken;
import com.google.android.exoplayer2.offline.DownloadService;

import java.util.ArrayList;

import app.billing.PurchaseHistoryClient;
import app.compress.ProgressViewModel;
import app.compress.UiState;
import gf.k_2;

/**
 * One Runnable for several actions chosen by kind. target and argument must have the types that
 * kind casts them to, or run throws ClassCastException.
 */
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
            // Every kind other than 0, 1 and 2 lands here. The state gets a UiState carrying the
            // progress text s.
            default: {
                final ProgressViewModel viewModel = (ProgressViewModel)this.target;
                final String s = (String)this.argument;
                k_2.f(viewModel, "this$0");
                k_2.f(s, "$progress");
                final s_2<UiState> state = viewModel.state;
                final UiState.Companion companion = UiState.Companion;
                state.i(new UiState(10, "", s, null, 24));
                return;
            }
            case 2: {
                ((DownloadService)this.argument).notifyDownloads(((DownloadService.b_2)this.target).b.getCurrentDownloads());
                return;
            }
            case 1: {
                final PurchaseHistoryClient client = (PurchaseHistoryClient)this.target;
                final Runnable runnable = (Runnable)this.argument;
                final PurchaseHistoryClient.Companion companion = PurchaseHistoryClient.Companion;
                // The body is skipped when a6.a.b returns true for the class. Any Throwable goes
                // to a6.a.a and is not rethrown.
                if (!a6.a.b(PurchaseHistoryClient.class)) {
                    try {
                        k_2.f(client, "this$0");
                        k_2.f(runnable, "$queryPurchaseHistoryRunnable");
                        // productIds is passed as a new ArrayList rather than the field itself.
                        client.queryDetails(new ArrayList<>(client.productIds), runnable);
                    }
                    catch (Throwable t) {
                        a6.a.a(t, PurchaseHistoryClient.class);
                    }
                }
                return;
            }
            case 0: {
                final TokenRefresher refresher = (TokenRefresher)this.target;
                final AccessToken.a callback = (AccessToken.a)this.argument;
                k_2.f(refresher, "this$0");
                refresher.refreshToken(callback);
                return;
            }
        }
    }
}
