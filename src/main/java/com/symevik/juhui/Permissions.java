/*
 * Groups permission name strings as compile-time constants inside nested holder classes.
 */
package com.symevik.juhui;

public final class Permissions {

    public static final class LocationPermission {

        public static final String LOCATION_PERMISSION = "android.permission.BAIDU_LOCATION_SERVICE"
                ;

    }
}
