// Stand-in for the unserved AnyThink (TopOn) ad SDK: load callbacks of ATNative.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
