// A listener target of ExoPlayer's event dispatch, under the name that decompiled code casts to:
// only the type is used.
package events;

public interface EventTarget {
}
