package ne;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2<T> extends AtomicReference<he.b_2> implements ge.c_2<T>, he.b_2, Runnable {
    private static final long serialVersionUID = 3528003840217436037L;
    public Throwable error;
    public final ge.c_2<? super T> downstream;
    public final ge.a scheduler;
    public T value;

    public b_2(ge.c_2<? super T> downstream, ge.a scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public final void b(he.b_2 disposable) {
        if (ke.a.d(this, disposable)) {
            this.downstream.b(this);
        }
    }

    @Override
    public final void c() {
        ke.a.a(this);
    }

    @Override
    public final void onSuccess(T value) {
        this.value = value;
        ke.a.b(this, this.scheduler.c(this));
    }

    @Override
    public final void a(Throwable error) {
        this.error = error;
        ke.a.b(this, this.scheduler.c(this));
    }

    @Override
    public final void run() {
        Throwable error = this.error;
        if (error != null) {
            this.downstream.a(error);
        } else {
            this.downstream.onSuccess(this.value);
        }
    }
}
