/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, with a tag fixed at construction
 * that selects the switch branch.
 */
package app.share;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ShareLambdaConsumer implements Consumer<Object> {

    public final int tag;
    @NonNull
    public final Function1 function;

    public ShareLambdaConsumer(@NonNull Function1 function1, int input) {
        this.tag = input;
        this.function = function1;
    }

    @Override
    public final void accept(Object t) {
        // Both branches do the same thing: they invoke the function with null and ignore the
        // received item t.
        switch (tag) {
            case 0: {
                //noinspection unchecked
                this.function.invoke(null);
                return;
            }
            default: {
                //noinspection unchecked
                this.function.invoke(null);
                return;
            }
        }
    }

}
