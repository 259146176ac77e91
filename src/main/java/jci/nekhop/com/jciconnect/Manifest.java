package jci.nekhop.com.jciconnect;

/* Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Custom permission name; it must match the manifest declaration this file is generated from.
     */
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "jci.nekhop.com.jciconnect.permission.C2D_MESSAGE";
    }
}
