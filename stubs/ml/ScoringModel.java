// The Facebook SDK's on-device model (com.facebook.appevents.ml.Model, facebook-core) under the
// names that decompiled code uses: KEY_MAPPING is the SDK's renaming of weight names (empty if it
// cannot be read), and the constructor builds the SDK's model from the named weights. Both members
// are private in the SDK, so they are reached by reflection.
package ml;

import com.facebook.appevents.ml.MTensor;
import com.facebook.appevents.ml.Model;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ScoringModel {
    public static final Map KEY_MAPPING = readKeyMapping();

    public final Model model;

    /** weights maps each weight name to its Tensor; the second argument is unused. */
    public ScoringModel(Map weights, Object unused) throws ReflectiveOperationException {
        Map<String, MTensor> tensors = new HashMap<>();
        for (Object entry : weights.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            tensors.put((String) e.getKey(), ((Tensor) e.getValue()).tensor);
        }
        Constructor<Model> constructor = Model.class.getDeclaredConstructor(Map.class);
        constructor.setAccessible(true);
        this.model = constructor.newInstance(tensors);
    }

    private static Map readKeyMapping() {
        try {
            Field field = Model.class.getDeclaredField("mapping");
            field.setAccessible(true);
            return (Map) field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new HashMap();
        }
    }
}
