// The Facebook SDK's model tensor (com.facebook.appevents.ml.MTensor, facebook-core) under the name
// that decompiled code uses: data is the tensor's own float array, in row order.
package ml;

import com.facebook.appevents.ml.MTensor;

public final class Tensor {
    public final MTensor tensor;
    public final float[] data;

    public Tensor(int[] shape) {
        this.tensor = new MTensor(shape);
        this.data = tensor.getData();
    }
}
