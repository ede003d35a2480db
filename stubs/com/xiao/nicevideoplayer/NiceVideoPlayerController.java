// Stand-in for the unserved NiceVideoPlayer library's controller base: a FrameLayout laid over the
// player. The player hands itself over (mNiceVideoPlayer) and reports its state changes; a controller
// implements onPlayStateChanged and reset.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The library's base also declares abstract hooks for play mode, title, image and progress.
 */
public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /** playState is one of NiceVideoPlayer.STATE_*. */
    protected abstract void onPlayStateChanged(int playState);

    /** Back to the idle look, when the controller is set or the player is released. */
    protected abstract void reset();
}
