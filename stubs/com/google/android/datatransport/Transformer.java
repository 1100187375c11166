// Stand-in for Google's datatransport (transport-api, not served here): the payload transformer.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
