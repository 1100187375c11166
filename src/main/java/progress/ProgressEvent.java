/*
 * Immutable: both fields are final and set once, from ProgressListener's default apply.
 */
package progress;

/**
 * One progress report of a running ffmpeg session: the item (session) and the output time it
 * reached, in milliseconds.
 */
public final class ProgressEvent {
    public final Long itemId;
    public final float elapsed;

    public ProgressEvent(Long itemId, float elapsed) {
        this.itemId = itemId;
        this.elapsed = elapsed;
    }
}
