package ne;

import ge.d_2;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2<T> extends ge.b_2<T> {
    public final d_2<? extends T> a_5;
    public final ge.a b;

    public static final class a<T> extends AtomicReference<he.b_2> implements ge.c_2<T>, he.b_2, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        public final ge.c_2<? super T> downstream;
        public final d_2<? extends T> source;
        public final ke.d_2 task = new ke.d_2();

        public a(ge.c_2<? super T> downstream, d_2<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public final void b(he.b_2 disposable) {
            ke.a.d(this, disposable);
        }

        @Override
        public final void c() {
            ke.a.a(this);
            ke.a.a(this.task);
        }

        @Override
        public final void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        @Override
        public final void a(Throwable th) {
            this.downstream.a(th);
        }

        @Override
        public final void run() {
            ((ge.b_2) this.source).a(this);
        }
    }

    public c_2(d_2<? extends T> source, ge.a scheduler) {
        this.a_5 = source;
        this.b = scheduler;
    }

    @Override
    public final void b(ge.c_2<? super T> observer) {
        a<T> parent = new a<>(observer, this.a_5);
        observer.b(parent);
        ke.a.b(parent.task, this.b.c(parent));
    }
}
