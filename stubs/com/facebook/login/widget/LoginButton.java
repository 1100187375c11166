// Stand-in for the Facebook SDK's login button (facebook-login, not served here): only the static
// field that decompiled code reads.
package com.facebook.login.widget;

public class LoginButton {
    public static int A;
}
