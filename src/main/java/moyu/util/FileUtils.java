/*
 * Small file helpers: reading all of a reader into a string, writing a string to a path, and
 * deleting a file or a folder tree.
 */
package moyu.util;

import org.json.JSONException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    public static String read(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[2048];
        int length;
        // Only the count actually read is appended, so a short last chunk adds no stale chars. The
        // reader is left open for the caller.
        while ((length = reader.read(buffer)) != -1) {
            text.append(buffer, 0, length);
        }
        return text.toString();
    }

    public static void write(String content, String path) throws IOException, JSONException {
        // FileWriter replaces any existing file, and the finally block closes it even when the
        // write throws.
        FileWriter writer = new FileWriter(path);
        try {
            writer.write(content);
        } finally {
            writer.close();
        }
    }

    /** Deletes a file; with isDir true, a folder and all it holds. */
    public static void delete(File file, boolean isDir) {
        if (isDir) {
            // listFiles returns null for something that is not a folder or cannot be listed, so
            // the loop is skipped and only this entry's delete is tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child, child.isDirectory());
                }
            }
        }
        // Children go first, since a folder deletes only once it is empty. A failed delete is not
        // reported.
        file.delete();
    }
}
