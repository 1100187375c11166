/*
 * A Single that gets its value by calling a Callable on each subscription, on the subscribing
 * thread. The observer gets a fresh disposable first. Disposal before or during the call
 * suppresses delivery, and a null result becomes a NullPointerException sent to onError.
 */
package ne;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class a<T> extends Single<T> {
    public final Callable<? extends T> a_5;

    public a(Callable<? extends T> callable) {
        this.a_5 = callable;
    }

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        // This disposable is the only cancel signal checked, once before the call and again after
        // it.
        Disposable disposable = Disposable.fromRunnable(Functions.EMPTY_RUNNABLE);
        observer.onSubscribe(disposable);
        if (!disposable.isDisposed()) {
            Object value;
            try {
                value = this.a_5.call();
                Objects.requireNonNull(value, "The callable returned a null value");
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // An error that arrives after disposal goes to the global RxJavaPlugins handler
                // instead of being dropped.
                if (disposable.isDisposed()) {
                    RxJavaPlugins.onError(th);
                } else {
                    observer.onError(th);
                }
                return;
            }
            if (!disposable.isDisposed()) {
                observer.onSuccess((T) value);
            }
        }
    }
}
