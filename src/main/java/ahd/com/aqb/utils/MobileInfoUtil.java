/*
 * Gathers device values as strings: OS version, make, model, serial, IMEI, wlan0 MAC, Android ID
 * and storage size, plus an MD5 helper and a random code maker. Each method stands alone with no
 * shared state. Refused or absent identifiers come back as "" rather than null, so callers can
 * join them without checks.
 */
package ahd.com.aqb.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Random;

/**
 * Device facts sent when the device registers. Values the system refuses (no permission, or
 * Android 10 and up for IMEI and serial) come back as "".
 */
public class MobileInfoUtil {

    /**
     * Holds 62 characters, so each character of createCode is drawn evenly from both letter cases
     * and the digits.
     */
    private static final String CODE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            // Without the permission this throws SecurityException, which is mapped to "".
            return Build.getSerial();
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // tm can be null on a device without telephony, and getDeviceId can return null; both
            // cases give "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceMake() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The wlan0 hardware address as "aa:bb:cc:dd:ee:ff", or "" when there is none.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only wlan0 is read; other interfaces such as cellular or loopback are skipped.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    // Returns at the first wlan0 even when it has no address, without looking any
                    // further.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(":");
                    }
                    // %02x prints each byte as two lower-case hex digits, and a negative byte
                    // prints unsigned, so -1 becomes ff.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // A null interface list makes Collections.list throw, which lands here and yields "".
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The OAID needs the MSA SDK, which this app does not bundle, so it is always "".
     */
    public static String getOaid() {
        return "";
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String getMd5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // MD5 produces 16 bytes, so a successful result is always 32 hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * A random code of length letters and digits.
     */
    public static String createCode(int length) {
        // A new Random is made on each call; a length of 0 or below gives "" because the loop
        // never runs.
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Total size of the internal storage, e.g. "64 GB".
     */
    public static String getStorage(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // This is total space, not free space: block size times block count, in bytes.
        long total = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        return Formatter.formatFileSize(context, total);
    }
}
