package reflect;

import yf.m_2;

/**
 * Describes a type by its class, dependencies and outer TypeInfo.
 */
public interface TypeInfo {

    Class<?> getType();

    m_2[] getDependencies();

    TypeInfo getOuter();
}
