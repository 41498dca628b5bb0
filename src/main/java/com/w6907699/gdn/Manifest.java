package com.w6907699.gdn;

public final class Manifest {
    /**
     * Holds the framework's full permission name as a constant.
     */
    public static final class permission {
        // PERMISSIONS
        public final static String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
