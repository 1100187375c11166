package ne;

import a2.z_2;

import he.d_2;
import he.e_2;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class a<T> extends ge.b_2<T> {
    public final Callable<? extends T> a_5;

    public a(Callable<? extends T> callable) {
        this.a_5 = callable;
    }

    @Override
    public final void b(ge.c_2<? super T> observer) {
        d_2<Runnable> disposable = new e_2(le.a.a);
        observer.b(disposable);
        if (!disposable.a()) {
            Object value;
            try {
                value = this.a_5.call();
                Objects.requireNonNull(value, "The callable returned a null value");
            } catch (Throwable th) {
                z_2.n(th);
                if (disposable.a()) {
                    qe.a.a(th);
                } else {
                    observer.a(th);
                }
                return;
            }
            if (!disposable.a()) {
                observer.onSuccess((T) value);
            }
        }
    }
}
