/*
 * Static helpers that forward to a Guava Network's predecessors and successors of a node, returned
 * as raw Iterables.
 */
package z8;

import com.google.common.graph.Network;

public final class z_2<N, E> {
    public static Iterable predecessors(Network network, Object obj) {
        return network.predecessors(obj);
    }

    public static Iterable successors(Network network, Object obj) {
        return network.successors(obj);
    }
}
