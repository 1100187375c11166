// Stand-in for Firebase Remote Config's ConfigContainer (not served here): a stored set of values;
// decompiled code only names the type.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
