/*
 * Loads one native ad at a time and shows it in a FrameLayout that the caller supplies. The
 * constructor builds the ad view and the loader. requestAd sets the requested size and starts a
 * load, and when the load succeeds the network listener calls showNativeAd. showNativeAd replaces
 * any earlier ad, renders the new one into the shared adView and adds that view to adContainer.
 * setAdContainer must be called before a load finishes, because showNativeAd adds the view to
 * adContainer directly.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class NativeAdManager {
    public NativeAd nativeAd;
    public ATNative nativeAdLoader;
    public ATNativeAdView adView;
    /**
     * Used to build the ad view, the loader and each renderer.
     */
    public Context context;
    public FrameLayout adContainer;

    public static NativeAdManager instance;

    public NativeAdManager(Context context) {
        this.context = context;
        initAdLoader();
    }

    public static NativeAdManager getInstance(Context context) {
        // Only the context of the first call is kept; the contexts passed in later calls are
        // ignored.
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager(context);
                }
            }
        }
        return instance;
    }

    public final void initAdLoader() {
        adView = new ATNativeAdView(context);
        // The listener drives display: a successful load goes straight to showNativeAd, and a
        // failure is only logged.
        nativeAdLoader = new ATNative(context, "YOUR_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                showNativeAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.e("NativeAdManager", "onNativeAdLoadFail:\n" + adError.getDesc());
            }
        });
    }

    public void requestAd() {
        if (nativeAdLoader != null) {
            SizeUtils.dp2px(10.0F);
            // Asks for an ad as wide as the screen in pixels and 240 dp tall in pixels; at a
            // density of 3, 240 dp is 720 px.
            int width = ScreenUtils.getScreenWidth();
            int height = SizeUtils.dp2px(240.0F);

            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", width);
            localExtra.put("key_height", height);
            localExtra.put("tt_image_height", 0);

            nativeAdLoader.setLocalExtra(localExtra);
            nativeAdLoader.makeAdRequest();

            // The current ad is hidden while the new one loads, and showNativeAd makes it visible
            // again.
            adView.setVisibility(View.GONE);
        }
    }

    public void setAdContainer(FrameLayout container) {
        // The old container is emptied so the ad view does not stay attached to it; the new
        // container gets the view on the next showNativeAd.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        this.adContainer = container;
    }

    public void showNativeAd() {
        if (nativeAdLoader == null) return;
        // Nothing is shown when the loader has no ad to return.
        NativeAd ad = nativeAdLoader.getNativeAd();
        if (ad != null) {
            // The previous ad is destroyed before the new one takes its place, so only one ad is
            // held at a time.
            if (nativeAd != null) nativeAd.destory();
            this.nativeAd = ad;
            // This listener only logs impressions, clicks and video events.
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    Log.e("NativeAdManager", "native ad onAdImpressed:\n" + entity.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Log.e("NativeAdManager", "native ad onAdClicked:\n" + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Log.e("NativeAdManager", "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Log.e("NativeAdManager", "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Log.e("NativeAdManager", "native ad onAdVideoProgress:" + progress);
                }


            });

            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                    // Closing the ad only detaches the view from its parent; the adView object is
                    // kept and reused by the next showNativeAd.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });

            // Each ad gets a new renderer, and the views it lists in getClickViews are passed to
            // prepare after rendering, which binds clicks on them to the ad.
            NativeAdRender customRender = new NativeAdRender(context);
            nativeAd.renderAdView(adView, customRender);
            nativeAd.prepare(adView, customRender.getClickViews(), null);
            adView.setVisibility(View.VISIBLE);
            // addView requires that adView has no parent, so a view still shown from the last
            // ad is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView);
        }
    }
}
