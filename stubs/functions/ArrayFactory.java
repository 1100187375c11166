// A typed-array factory (the shape of a Parcelable.Creator's newArray) under the name that
// decompiled code uses.
package functions;

public interface ArrayFactory {
    Object newArray(int size);
}
