/*
 * TextView ticker driven by a single posted Runnable. startScroll resets index to -1 and calls
 * showNext. showNext advances the index, sets the text, plays a 300 ms slide up from one view
 * height below, and reposts itself after SHOW_TIME. Past the last entry it posts nothing and calls
 * onRefresh, so each startScroll shows the list once. Detaching from the window removes the
 * pending Runnable.
 */
package com.zenlano.spreadsheet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: shows the texts one after another, each sliding in from below. After the last
 * one has been shown it stops and asks its callback for a refresh (new texts and startScroll).
 */
public class VerticalScrollTextView extends TextView {
    private static final long SHOW_TIME = 3000L;
    private List<String> textList = new ArrayList<>();
    private int index;
    private ViewCallback viewCallback;
    /**
     * A single Runnable instance is kept, so removeCallbacks finds the exact object that
     * postDelayed queued.
     */
    private final Runnable nextText = this::showNext;

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    public void startScroll() {
        // Removing the pending step first keeps a second startScroll from leaving two chains
        // running.
        removeCallbacks(nextText);
        index = -1;
        showNext();
    }

    private void showNext() {
        index++;
        // An empty list goes straight to onRefresh without showing anything.
        if (index >= textList.size()) {
            if (viewCallback != null) {
                viewCallback.onRefresh();
            }
            return;
        }
        setText(textList.get(index));
        // getHeight is 0 before the first layout, so a text shown that early gets no visible
        // slide.
        Animation slideIn = new TranslateAnimation(0, 0, getHeight(), 0);
        slideIn.setDuration(300);
        startAnimation(slideIn);
        postDelayed(nextText, SHOW_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextText);
        super.onDetachedFromWindow();
    }

    public interface ViewCallback {
        void onRefresh();
    }
}
