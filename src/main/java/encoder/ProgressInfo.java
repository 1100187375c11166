/*
 * An immutable pair built by ProgressListener.apply; sessionId is a boxed Long, so the field
 * itself can hold null.
 */
package encoder;

/**
 * One progress report of a running ffmpeg session: the session and the output time it reached, in
 * milliseconds.
 */
public final class ProgressInfo {
    public final Long sessionId;
    public final float time;

    public ProgressInfo(Long sessionId, float time) {
        this.sessionId = sessionId;
        this.time = time;
    }
}
