/*
 * Controller view for a NiceVideoPlayer, inflated from video_player_controller into itself. Its
 * play button pauses or restarts the inherited mNiceVideoPlayer. onPlayStateChanged and reset keep
 * the button's label in step with the player's state. Every touch on the controller goes through
 * onTouch: an installed TouchListener may consume it; otherwise ACTION_UP either calls
 * Listener.onFullScreen when full is false or toggles the title and play bars when full is true.
 */
package com.zenlano.spreadsheet.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.zenlano.spreadsheet.R;

/**
 * Minimal controller: a title bar on top and a play/pause bar at the bottom. Touches go to the
 * TouchListener first; a tap it leaves alone asks for full screen when small, and shows or hides
 * the bars when full.
 */
public class VideoPlayerController extends NiceVideoPlayerController implements View.OnTouchListener {
    private final TextView titleText;
    private final TextView playButton;
    /**
     * This class never changes full; callers set it to choose whether a tap asks for full screen
     * or toggles the bars.
     */
    private boolean full;
    private Listener listener;
    private TouchListener touchListener;

    public VideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.video_player_controller, this, true);
        titleText = findViewById(R.id.controller_title);
        playButton = findViewById(R.id.controller_play);
        playButton.setOnClickListener(v -> {
            if (mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            } else {
                mNiceVideoPlayer.restart();
            }
        });
        setOnTouchListener(this);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public void setTopBottomVisible(boolean visible) {
        titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        playButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // If the TouchListener returns true, it has taken the event, and neither the full-screen
        // request nor the toggle runs.
        if (touchListener != null && touchListener.onTouch(v, event)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // When full is false and no Listener is set, a tap does nothing, though it is still
            // consumed below.
            if (!full) {
                if (listener != null) {
                    listener.onFullScreen();
                }
            } else {
                // setTopBottomVisible always changes both bars together, so the play button's
                // visibility stands for both.
                setTopBottomVisible(playButton.getVisibility() != View.VISIBLE);
            }
        }
        // Taking the whole gesture keeps the later events of a drag coming here.
        return true;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // Only STATE_PLAYING gets the pause label. Every other state, paused or completed alike,
        // shows the label that reset also sets.
        playButton.setText(playState == NiceVideoPlayer.STATE_PLAYING ? "暂停" : "播放");
    }

    @Override
    protected void reset() {
        playButton.setText("播放");
    }

    public interface Listener {
        void onFullScreen();
    }

    public interface TouchListener {
        boolean onTouch(View v, MotionEvent event);
    }
}
