/*
 * Keeps the current user, login flag and VIP flag in the default MMKV store. saveUser writes all
 * three and posts EVENT_REFRESH_USER, refreshUserInfo fetches the user and passes it to saveUser,
 * and logout clears them without posting any event. setVip stores the flag and then starts a
 * refresh, whose reply writes the flag again from the expiry time.
 */
package app.util;

import android.text.TextUtils;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.UserBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Login and VIP state, kept in MMKV so it outlives the process. Every change of the saved user is
 * announced with EVENT_REFRESH_USER.
 */
public class UserManager {
    private static final String KEY_USER = "CACHE_USER_INFO";
    private static final String KEY_LOGIN = "CACHE_IS_LOGIN";
    private static final String KEY_VIP = "CACHE_IS_VIP";
    private static final String KEY_PAY_FAILED = "CACHE_PAY_FAILED";

    /**
     * The VIP flag follows the user's vip_expire_time (seconds): VIP while it lies in the future.
     */
    public static void saveUser(UserBean user, boolean login) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(KEY_USER, new Gson().toJson(user));
        kv.encode(KEY_LOGIN, login);
        // Seconds are scaled to milliseconds before the comparison; for example, an expiry of 0
        // gives 0, which is never later than the current time, so the flag is false.
        kv.encode(KEY_VIP, user.getVip_expire_time() * 1000 > System.currentTimeMillis());
        EventBus.getDefault().post(new EventBusMessageEvent("EVENT_REFRESH_USER", null));
    }

    public static UserBean getUser() {
        String json = MMKV.defaultMMKV().decodeString(KEY_USER, "");
        // logout stores an empty string, so after it this returns null instead of parsing.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserBean.class);
    }

    public static boolean isLogin() {
        return MMKV.defaultMMKV().decodeBool(KEY_LOGIN);
    }

    public static boolean isVip() {
        return MMKV.defaultMMKV().decodeBool(KEY_VIP);
    }

    /**
     * Also reloads the user, whose vip_expire_time the Mine tab and some gates read.
     */
    public static void setVip(boolean vip) {
        MMKV.defaultMMKV().encode(KEY_VIP, vip);
        // When the refreshed user arrives, saveUser replaces the flag just written with the one
        // derived from vip_expire_time.
        refreshUserInfo(isLogin());
    }

    public static void setPayFailed(boolean payFailed) {
        MMKV.defaultMMKV().encode(KEY_PAY_FAILED, payFailed);
    }

    public static void logout() {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(KEY_USER, "");
        kv.encode(KEY_LOGIN, false);
        // The pay-failed flag is left as it was.
        kv.encode(KEY_VIP, false);
    }

    /**
     * Reloads the user from the server and saves it with the given login state.
     */
    public static void refreshUserInfo(boolean login) {
        RequestManager.getInstance().getUserInfo(new ResultCallback<BaseResponseBean<UserBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<UserBean>> call, Response<BaseResponseBean<UserBean>> response) {
                save(response);
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<UserBean>> call, Response<BaseResponseBean<UserBean>> response) {
                save(response);
            }

            // A transport failure leaves the stored user unchanged.
            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }

            private void save(Response<BaseResponseBean<UserBean>> response) {
                // Success and unsuccessful replies are both saved when they carry data; a reply
                // without a body or data changes nothing.
                if (response.body() != null && response.body().getData() != null) {
                    saveUser(response.body().getData(), login);
                }
            }
        });
    }
}
