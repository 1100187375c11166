package app.collect;

/**
 * Marker value stored for an existing edge.
 */
public enum EdgeStatus {
    /**
     * The only constant, so a stored value can only mean the edge exists.
     */
    EDGE_EXISTS;
}
