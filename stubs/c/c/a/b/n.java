// Stand-in for an obfuscated, unserved utilcode-style log helper: o() = its config, x = log switch.
package c.c.a.b;

public class n {
    private static final n CONFIG = new n();
    private static boolean logSwitch = true;

    public static n o() {
        return CONFIG;
    }

    public n x(boolean enabled) {
        logSwitch = enabled;
        return this;
    }
}
