// Stand-in for the maker's licence check (not served by any registry): it always refuses.
package com.raldator.security;

public class SecurityVerify {

    /** Whether key licenses pkg: never, here. */
    public static boolean securityPackageName(String pkg, String key) {
        return false;
    }
}
