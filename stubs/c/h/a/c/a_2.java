// Stand-in for an obfuscated, unserved runtime-permission helper: called when the user denied some
// permissions, to explain why they are needed (through the scope's dialog).
package c.h.a.c;

import c.h.a.e.c_2;

import java.util.List;

public interface a_2 {
    void a(c_2 scope, List<String> deniedList);
}
