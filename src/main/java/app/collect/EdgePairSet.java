package app.collect;

import com.google.common.graph.EndpointPair;

import java.util.AbstractSet;
import java.util.Set;

import com.google.common.graph.Graph;

/**
 * Read-only set of the endpoint pairs of the edges that touch a given node.
 */
public abstract class EdgePairSet<N> extends AbstractSet<EndpointPair<N>> {

    public final Graph<N> graph;
    public final N node;

    public EdgePairSet(Graph<N> graph, N node) {
        this.graph = graph;
        this.node = node;
    }

    /**
     * Removal always throws; the set mirrors the graph and cannot be edited through it.
     */
    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof EndpointPair)) {
            return false;
        }
        EndpointPair<?> endpointPair = (EndpointPair<?>) obj;

        // Directed graphs match only ordered pairs and undirected graphs only unordered ones; a
        // mismatch is never contained.
        if (graph.isDirected()) {
            if (!endpointPair.isOrdered()) {
                return false;
            }
            Object source = endpointPair.source();
            Object target = endpointPair.target();
            // Contained if the node is the source and the target is a successor, or the node is
            // the target and the source is a predecessor.
            return (node.equals(source) && graph.successors(node).contains(target))
                    || (node.equals(target) && graph.predecessors(node).contains(source));
        } else {
            if (endpointPair.isOrdered()) {
                return false;
            }
            Set<N> adjacent = this.graph.adjacentNodes(node);
            Object nodeU = endpointPair.nodeU();
            Object nodeV = endpointPair.nodeV();
            // An unordered pair has no direction, so the node may sit at either end.
            return (node.equals(nodeV) && adjacent.contains(nodeU))
                    || (node.equals(nodeU) && adjacent.contains(nodeV));
        }
    }

    @Override
    public final int size() {
        // Example for the directed case: in-degree 2, out-degree 3 and a self-loop give 2 + 3 - 1
        // = 4.
        if (graph.isDirected()) {
            // In the directed case, a self-loop edge appears both as a predecessor and a successor. So,
            // both sets must be counted instead of just one, but then we must subtract 1 to avoid
            // double-counting any self-loop edges.
            return graph.inDegree(node) + graph.outDegree(node) - (graph.successors(node).contains(node) ?
                    1 : 0);
        } else {
            // Each adjacent node stands for one edge; a self-loop adds the node itself once.
            Set<N> adjacent = graph.adjacentNodes(node);
            return adjacent.size();
        }
    }
}
