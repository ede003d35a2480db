/*
 * Full-width video screen. initPresenter reads the title, url and isCompel extras; initView then
 * builds a VideoPlayerController and attaches it to the layout's NiceVideoPlayer, which uses the
 * native player type and starts playing url at once. When isCompel is set, the screen writes true
 * under CACHE_FIRST_IMPORT_FILE in the default MMKV store during creation, before anything plays.
 * The lifecycle methods hand suspend, resume and release to NiceVideoPlayerManager's shared
 * instance.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.os.Bundle;

import app.util.ActivityStyler;

import com.tencent.mmkv.MMKV;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.databinding.ActivityVideoBinding;
import com.zenlano.spreadsheet.widget.VideoPlayerController;


/**
 * Plays the video of extra "url" under the title of extra "title". With "isCompel" (the how-to-import
 * video on Home) it also records that the video has been shown, so Home opens the import screen
 * from then on.
 */
public class VideoActivity extends BaseActivity<ActivityVideoBinding> {
    /**
     * title and url stay null when the Intent carries no extras, and isCompel then stays false.
     */
    public String title;
    public String url;
    public boolean isCompel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            url = extras.getString("url");
            isCompel = extras.getBoolean("isCompel", false);
        }
        // The flag is written on entry, so leaving the screen at once still counts as the video
        // having been shown.
        if (isCompel) {
            MMKV.defaultMMKV().encode("CACHE_FIRST_IMPORT_FILE", true);
        }
    }

    @Override
    public void initView() {
        binding.titleText.setText(title);
        binding.backImage.setOnClickListener(v -> finish());
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setTitle(title);
        // The player fills the screen's width, so taps show or hide the bars.
        controller.setFull(true);
        binding.videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        binding.videoPlayer.setUp(url, null);
        binding.videoPlayer.setController(controller);
        // The controller is set before start, so it already receives the first play-state change.
        binding.videoPlayer.start();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The player is resumed in onRestart, not onResume, so the first start does not resume
        // anything. The first playback comes only from start() in initView.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    @Override
    public void onDestroy() {
        // Release comes before super.onDestroy, so the shared manager lets go of this screen's
        // player first.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }
}
