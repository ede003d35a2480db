// Stand-in for the unserved ByteDance AppLog SDK (obfuscated): its init config, with the called
// setters only.
package c.e.a;

public class l {
    final String appId;
    final String channel;

    public l(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public l Y(int uriConfig) {
        return this;
    }

    public l W(boolean autoTrackEnabled) {
        return this;
    }

    public l U(boolean abEnabled) {
        return this;
    }

    public l V(boolean autoStart) {
        return this;
    }
}
