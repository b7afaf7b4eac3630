/*
 * Reads and writes whole small text files as UTF-8 and swallows every I/O error. writeFile takes a
 * directory and a file name while readFile takes a full path, so a caller must join the two the
 * same way to read back what it wrote.
 */
package ahd.com.aqb.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Small text files in the app's aqb folder (device code, only code).
 */
public class FileUtil {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Creates dir (with its parents) when missing and replaces fileName's content. Failures are
     * only printed.
     */
    public static void writeFile(String content, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // The result of mkdirs is ignored; if the folder cannot be made, the open below
            // throws, and that is caught.
            folder.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so old content never survives a write.
            out = new FileOutputStream(new File(folder, fileName));
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out is null when the open failed, so only a stream that actually opened gets closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the file's lines joined by "\n", with no trailing newline, or "" when it cannot be
     * read.
     */
    public static String readFile(String path) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // A newline goes only between lines: "a" and "b" give "a\nb". Leading empty lines
                // vanish, because nothing has been appended yet when they are read.
                if (content.length() > 0) {
                    content.append("\n");
                }
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A read that fails midway returns the lines read so far, not "".
        return content.toString();
    }
}
