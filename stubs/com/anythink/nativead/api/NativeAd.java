// Stand-in for the unserved AnyThink (TopOn) ad SDK: a loaded native ad. No ad service exists here,
// so ATNative never hands one out; the members the app calls still do their plain work.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

public class NativeAd {
    private ATNativeEventListener eventListener;

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    /**
     * The listener is dropped, so onAdCloseButtonClick never fires here; the SDK calls it when the
     * ad's close button is tapped.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View adView = renderer.createView(view.getContext(), 0);
        view.removeAllViews();
        view.addView(adView);
        renderer.renderAdView(adView, this);
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onAdClicked(view, new ATAdInfo());
                    }
                });
            }
        }
        if (eventListener != null) {
            eventListener.onAdImpressed(view, new ATAdInfo());
        }
    }

    public void destory() {
        eventListener = null;
    }
}
