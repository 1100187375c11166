package app.share;

import androidx.annotation.NonNull;

import app.consumer.ValueConsumer;
import app.function.Callback1;

/**
 * Each accept runs the callback with null; both tag branches do the same thing.
 */
public final class ShareLambdaConsumer implements ValueConsumer {

    public final int tag;
    @NonNull
    public final Callback1 function;

    public ShareLambdaConsumer(@NonNull Callback1 function1, int input) {
        this.tag = input;
        this.function = function1;
    }

    @Override
    public final void accept(Object t) {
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
