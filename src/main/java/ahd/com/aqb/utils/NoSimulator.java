/*
 * Looks for signs of an emulator in independent ways: Build fields, files on disk, the tty driver
 * list, and kernel or telephony values. The checks share only the private helpers lower, anyExists
 * and getSystemProperty, keep no state and can run in any order. Each returns false when its
 * evidence cannot be read, so an absent file or a refused permission never counts as an emulator.
 */
package ahd.com.aqb.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Emulator checks. Each looks at one kind of evidence; MainActivity refuses to run when any of
 * them answers true.
 */
public class NoSimulator {

    /**
     * One existing path is enough; paths are tried in order and the check stops at the first hit.
     */
    private static final String[] KNOWN_FILES = {
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/system/bin/qemud",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
            "/system/bin/nox-prop",
            "/system/bin/ttVM-prop",
            "/system/bin/microvirt-prop",
            "/system/bin/androVM-prop",
            "/system/lib/libdroid4x.so",
            "/data/.bluestacks.prop",
            "/system/bin/windroyed"
    };

    private static final String[] QEMU_PIPES = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };

    /**
     * Build values that the SDK emulators, Genymotion and VirtualBox images carry.
     */
    public static boolean hasEmulatorBuild() {
        // Every value is lower-cased first and null becomes "", so each test below ignores case
        // and never throws on an absent field.
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        // Any single match is enough; brand and device must both start with "generic" to count,
        // and one alone does not.
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("emulator")
                || model.contains("android sdk built for")
                || lower(Build.MANUFACTURER).contains("genymotion")
                || (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic"))
                || product.equals("sdk")
                || product.equals("google_sdk")
                || product.startsWith("sdk_")
                || product.contains("emulator")
                || product.contains("simulator")
                || product.contains("vbox")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || hardware.contains("vbox");
    }

    /**
     * Files that only emulator images ship.
     */
    public static boolean hasEmulatorFiles() {
        return anyExists(KNOWN_FILES);
    }

    /**
     * The qemu communication pipes.
     */
    public static boolean hasQemuPipes() {
        return anyExists(QEMU_PIPES);
    }

    /**
     * The goldfish tty driver that qemu registers.
     */
    public static boolean hasQemuDriver() {
        File drivers = new File("/proc/tty/drivers");
        // A file that is absent or cannot be read is treated as a real device.
        if (!drivers.exists() || !drivers.canRead()) {
            return false;
        }
        byte[] data = new byte[1024];
        StringBuilder content = new StringBuilder();
        FileInputStream in = null;
        try {
            in = new FileInputStream(drivers);
            int read;
            // Reads 1024-byte chunks until end of file and decodes them with the platform charset.
            while ((read = in.read(data)) != -1) {
                content.append(new String(data, 0, read));
            }
        } catch (IOException e) {
            // A read error also counts as no emulator.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.indexOf("goldfish") != -1;
    }

    /**
     * The kernel's qemu flag, and the telephony values an emulator's modem reports: operator
     * "Android" and the emulator's 1555521 phone numbers.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static boolean isEmulator(Context context) {
        // The qemu kernel flag is checked first because it needs no service or permission.
        if ("1".equals(getSystemProperty("ro.kernel.qemu"))) {
            return true;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service only the kernel flag could answer, so the result is false.
        if (tm == null) {
            return false;
        }
        // "Android" matches in any case; a null operator name becomes "" and does not match.
        if ("android".equals(lower(tm.getNetworkOperatorName()))) {
            return true;
        }
        try {
            String number = tm.getLine1Number();
            // Any number that begins with these digits counts, whatever follows them.
            if (number != null && number.startsWith("1555521")) {
                return true;
            }
        } catch (SecurityException e) {
            // Without the phone permission the number is not readable; the other checks stand.
        }
        return false;
    }

    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static String lower(String value) {
        // Maps null to "" so callers can chain string tests.
        return value == null ? "" : value.toLowerCase();
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden framework class, so it is reached by reflection; any
            // failure in the lookup or the call yields "", which never equals "1".
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
