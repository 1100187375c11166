/*
 * A no-argument injection hook; HomeActivityInjector calls it on a generated component.
 */
package home.callbacks;

public interface Injectable {
    void inject();
}
