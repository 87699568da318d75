/*
 * Holds three Android permission name strings as constants in a nested permission class, so code
 * can refer to fields instead of string literals.
 */
package br.com.mimedex.tvmpara;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String INTERNET="android.permission.INTERNET";
        public static final java.lang.String MEDIA_CONTENT_CONTROL="android.permission.MEDIA_CONTENT_CONTROL";
        public static final java.lang.String WAKE_LOCK="android.permission.WAKE_LOCK";
    }
}
