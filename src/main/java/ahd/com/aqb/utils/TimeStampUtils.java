/*
 * Wraps the system wall clock as a decimal string.
 */
package ahd.com.aqb.utils;

/**
 * Current time as text, used as the first part of the device code.
 */
public class TimeStampUtils {

    /**
     * Milliseconds since 1970, e.g. "1700000000000".
     */
    public static String getTimeStamp() {
        // Follows the device clock, so the value jumps when the user changes the time.
        return String.valueOf(System.currentTimeMillis());
    }
}
