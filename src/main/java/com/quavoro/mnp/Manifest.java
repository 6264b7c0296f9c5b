package com.quavoro.mnp;

public final class Manifest {
    public static final class permission {
        /**
         * Value starts with a dot; no package name precedes it.
         */
        public static final java.lang.String C2D_MESSAGE=".permission.C2D_MESSAGE";
    }
}
