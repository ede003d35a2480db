/*
 * Holds final references to the video screen's back ImageView, NiceVideoPlayer and title TextView,
 * each assigned once in the constructor.
 */
package com.zenlano.spreadsheet.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed holder for the video screen.
 */
public abstract class ActivityVideoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final com.xiao.nicevideoplayer.NiceVideoPlayer videoPlayer;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * The field names differ from the layout ids: ActivityVideoBindingImpl feeds back_button,
     * video_view and tv_title into backImage, videoPlayer and titleText.
     */
    public ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , com.xiao.nicevideoplayer.NiceVideoPlayer videoPlayer
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.videoPlayer = videoPlayer;
        this.titleText = titleText;
    }
}
