package app.videos;

/**
 * A fragment injector slot of the fragment component. No fragment of the app is a Hilt entry point,
 * so it has nothing to inject.
 */
public interface VideoListFragmentInjector {
}
