/*
 * Supplies price plans from the server and keeps the last good reply in MMKV. The first call loads
 * the stored copy and starts a request, and later calls reuse the static object.
 */
package app.util;

import android.text.TextUtils;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.PriceBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Price plans from api/v1/word/products. The last reply is kept in MMKV; the first call of a
 * process asks the server again. Never null: without any reply the plan lists are null.
 */
public class RemoteConfig {
    private static final String KEY_PRODUCTS = "CACHE_PRICE_CONFIG";
    /**
     * Shared static state. A reply swaps in a new object, so a caller holding the old one does not
     * see it change.
     */
    private static PriceBean config;
    /**
     * Stops repeated requests. It is reset when a request fails or returns no data, so the next
     * call asks again.
     */
    private static boolean requested;

    public static PriceBean getConfig() {
        if (config == null) {
            // An empty string means nothing has been stored yet.
            String json = MMKV.defaultMMKV().decodeString(KEY_PRODUCTS, "");
            config = TextUtils.isEmpty(json) ? new PriceBean() : new Gson().fromJson(json, PriceBean.class);
        }
        if (!requested) {
            requested = true;
            // The callback does not return to the current caller; this call returns the stored or
            // empty config right away.
            RequestManager.getInstance().getProducts(new ResultCallback<BaseResponseBean<PriceBean>>() {
                @Override
                public void onSuccess(Call<BaseResponseBean<PriceBean>> call, Response<BaseResponseBean<PriceBean>> response) {
                    // Both reply branches do the same thing, so only a body with data counts.
                    keep(response);
                }

                @Override
                public void onUnsuccessful(Call<BaseResponseBean<PriceBean>> call, Response<BaseResponseBean<PriceBean>> response) {
                    keep(response);
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    requested = false;
                }

                private void keep(Response<BaseResponseBean<PriceBean>> response) {
                    if (response.body() != null && response.body().getData() != null) {
                        config = response.body().getData();
                        // Stored as JSON so that the next process starts from this reply.
                        MMKV.defaultMMKV().encode(KEY_PRODUCTS, new Gson().toJson(config));
                    } else {
                        requested = false;
                    }
                }
            });
        }
        return config;
    }
}
