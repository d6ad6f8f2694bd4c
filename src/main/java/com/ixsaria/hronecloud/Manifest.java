/*
 * Holds permission name strings as constants in a nested class, so other code can refer to each
 * permission by a field instead of repeating the string literal.
 */
package com.ixsaria.hronecloud;

public final class Manifest {
    public static final class permission {
        public static final String READ_PHONE_STATE="com.hronecloud.permission.READ_PHONE_STATE";
        public static final String WRITE_EXTERNAL_STORAGE="com.hronecloud.permission.WRITE_EXTERNAL_STORAGE";
        public static final String READ_EXTERNAL_STORAGE ="com.hronecloud.permission.READ_EXTERNAL_STORAGE";
        public static final String ACCESS_FINE_LOCATION ="com.hronecloud.permission.ACCESS_FINE_LOCATION";
    }
}
