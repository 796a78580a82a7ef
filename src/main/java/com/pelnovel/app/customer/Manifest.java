/*
 * Holds one custom permission name as a string constant.
 */
package com.pelnovel.app.customer;

public final class Manifest {
    public static final class permission {
        public static final String customer = "getui.permission.GetuiService.com.pelnovel.app.customer";
    }
}
