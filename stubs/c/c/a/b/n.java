// Stand-in for an obfuscated, unserved utilcode-style log helper: o() = its config, x = log switch (no
// logging here, so it is ignored).
package c.c.a.b;

public class n {
    private static final n CONFIG = new n();

    public static n o() {
        return CONFIG;
    }

    public n x(boolean enabled) {
        return this;
    }
}
