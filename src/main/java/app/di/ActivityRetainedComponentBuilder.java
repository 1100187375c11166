package app.di;

/**
 * Keeps only the app component; AppComponentImpl.c makes a new one per call.
 */
public final class ActivityRetainedComponentBuilder implements ae.b_2 {
    public final AppComponentImpl appComponent;

    public ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
    }
}
