/*
 * A SingleObserver that moves the upstream result onto a Scheduler. onSuccess or onError stores
 * the value or error and schedules this object, and run() later delivers it downstream on the
 * scheduler's thread. The AtomicReference holds the upstream disposable until a result arrives,
 * then the scheduled task, so dispose() cancels whichever is current.
 */
package ne;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
    private static final long serialVersionUID = 3528003840217436037L;
    public Throwable error;
    public final SingleObserver<? super T> downstream;
    public final Scheduler scheduler;
    public T value;

    public b_2(SingleObserver<? super T> downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce rejects a second upstream disposable, so downstream is subscribed only once.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public final void onSuccess(T value) {
        this.value = value;
        // replace swaps in the scheduled task without disposing the finished upstream. If this was
        // already disposed, the new task is disposed at once.
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override
    public final void onError(Throwable error) {
        this.error = error;
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override
    public final void run() {
        Throwable error = this.error;
        // The error is checked first, since the value field stays unset on the error path.
        if (error != null) {
            this.downstream.onError(error);
        } else {
            this.downstream.onSuccess(this.value);
        }
    }
}
