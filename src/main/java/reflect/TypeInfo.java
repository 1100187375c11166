/*
 * Describes a class by its Class object, an array of EventBus subscriber methods and an enclosing
 * TypeInfo.
 */
package reflect;

import org.greenrobot.eventbus.SubscriberMethod;

public interface TypeInfo {

    Class<?> getType();

    SubscriberMethod[] getDependencies();

    TypeInfo getOuter();
}
