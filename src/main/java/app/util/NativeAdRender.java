/*
 * Builds the view for a native ad as a single frame, and records that frame as the ad's click area
 * for the caller to read.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a native ad for NativeAdManager: one frame that takes the whole ad and is its click
 * area.
 */
public class NativeAdRender implements ATNativeAdRenderer {
    /**
     * Used for every view created, in place of the context createView receives.
     */
    private final Context context;
    /**
     * Holds at most one view, the root of the most recently rendered ad.
     */
    private final List<View> clickViews = new ArrayList<>();

    public NativeAdRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        return new FrameLayout(this.context);
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        // Cleared first so that the list only ever points at the latest ad.
        clickViews.clear();
        clickViews.add(view);
    }

    /**
     * Returns the live list, which the next render replaces.
     */
    public List<View> getClickViews() {
        return clickViews;
    }
}
