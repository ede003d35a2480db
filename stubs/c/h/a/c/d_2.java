// Stand-in for an obfuscated, unserved runtime-permission helper: the final answer of a request.
package c.h.a.c;

import java.util.List;

public interface d_2 {
    void a(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
