/*
 * Lets the app component fill in fields of the application object.
 */
package app.di;

import com.ralrito.xrecord.screenrecorder.di.App;

public interface AppInjector {
    void inject(App app);
}
