/*
 * Writes a byte array to a file and reports the outcome through a callback.
 */
package app.storage.file.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileWriteHelper {

    public interface WriteCallback {
        void onResult(boolean success);
    }

    /**
     * Replaces the file's content with the bytes, creating missing folders; the callback tells
     * whether the write succeeded.
     */
    public static void writeBytes(File file, byte[] bytes, WriteCallback callback) {
        // Stays false unless every byte has been written.
        boolean success = false;
        File parent = file.getParentFile();
        // mkdirs' result is not checked; if the folders cannot be made, opening the stream throws
        // and the callback receives false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file, and try-with-resources closes it even when
        // the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Called exactly once, synchronously on the caller's thread; an empty array gives an empty
        // file and true.
        callback.onResult(success);
    }
}
