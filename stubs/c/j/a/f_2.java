// Stand-in for the unserved NiceVideoPlayer library's manager (obfuscated NiceVideoPlayerManager):
// a() = instance, b() = release, c() = resume, d(player) = set current, e() = suspend; each acts on
// the player started last.
package c.j.a;

import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    public void d(NiceVideoPlayer player) {
        if (current != player) {
            b();
            current = player;
        }
    }

    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    public void c() {
        if (current != null && current.isPaused()) {
            current.restart();
        }
    }

    public void e() {
        if (current != null && current.isPlaying()) {
            current.pause();
        }
    }
}
