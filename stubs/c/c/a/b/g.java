// Stand-in for an obfuscated, unserved utilcode-style file helper: a = write bytes to a file
// (parent folders are created), reporting progress 1.0 when done.
package c.c.a.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class g {
    public interface a_2 {
        void a(double progress);
    }

    public static boolean a(File file, byte[] bytes, a_2 listener) {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (listener != null) {
            listener.a(1.0);
        }
        return true;
    }
}
