/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package kana.app.dramajp;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "kana.app.dramajp.permission.C2D_MESSAGE";
    }

 
}
