/*
 * A Single that subscribes to its source on a given Scheduler. subscribeActual hands the
 * downstream a parent observer at once, then schedules the parent's run(), which subscribes
 * upstream on the scheduler thread. Results pass straight to downstream on whatever thread the
 * source signals from. The parent holds the upstream disposable in itself and the scheduled work
 * in task, and dispose() cancels both.
 */
package ne;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2<T> extends Single<T> {
    public final SingleSource<? extends T> a_5;
    public final Scheduler b;

    public static final class a<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        public final SingleObserver<? super T> downstream;
        public final SingleSource<? extends T> source;
        public final SequentialDisposable task = new SequentialDisposable();

        public a(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // The downstream already received onSubscribe in subscribeActual, so the upstream
            // disposable is only stored here.
            DisposableHelper.setOnce(this, disposable);
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(this.task);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void run() {
            this.source.subscribe(this);
        }
    }

    public c_2(SingleSource<? extends T> source, Scheduler scheduler) {
        this.a_5 = source;
        this.b = scheduler;
    }

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        a<T> parent = new a<>(observer, this.a_5);
        // This runs before scheduling, so downstream can dispose before the source is ever
        // subscribed.
        observer.onSubscribe(parent);
        // If dispose already ran on task, replace disposes the newly scheduled work immediately,
        // so run() never subscribes.
        DisposableHelper.replace(parent.task, this.b.scheduleDirect(parent));
    }
}
