/*
 * Builds and holds the Retrofit ExcelApi, points LeanCloud at the same server, and runs calls with
 * callbacks delivered on the main thread. The loading dialog of the top screen ends when any reply
 * or failure arrives.
 */
package app.network.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.util.ActivityStackManager;
import app.util.UserManager;

import cn.leancloud.core.AppConfiguration;
import cn.leancloud.core.LeanCloud;

import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.bean.UserBean;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service for ExcelApi and runs the calls RequestManager builds.
 * The base URL is the app's own host unless setBaseUrl or the "api.base.url" system property
 * (read at init) points it elsewhere; LeanCloud's file storage is kept on the same server. A logged-in
 * user's token goes with every request.
 */
public class ApiClient {
    public static final String BASE_URL = "http://api.app.example/";

    /**
     * Volatile so that double-checked locking in getInstance publishes the object fully.
     */
    private static volatile ApiClient instance = null;
    /**
     * Shared by all callers; it takes precedence over the system property when set.
     */
    private static String baseUrl;
    private ExcelApi api;

    /**
     * Creating the instance does not call init, so getApi returns null until init or setBaseUrl
     * has run.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Re-initialises everything against the new URL. A service fetched earlier from getApi keeps
     * the old one.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        getInstance().init();
    }

    public void init() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        String url = baseUrl != null ? baseUrl : System.getProperty("api.base.url", BASE_URL);
        // As LeanCloud's Android setup does: requests in the background, LCFile observers on the main thread.
        AppConfiguration.config(true, () -> Schedulers.from(mainHandler::post));
        LeanCloud.initialize("YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY", url.substring(0, url.length() - 1));
        // The interceptor reads the user on every request, so logging in or out takes effect
        // without rebuilding the client. A missing user or token sends the request unchanged.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    UserBean user = UserManager.getUser();
                    return chain.proceed(user == null || user.getToken() == null ? chain.request()
                            : chain.request().newBuilder().header("token", user.getToken()).build());
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks arrive on the main thread, as the screens expect.
                .callbackExecutor(mainHandler::post)
                .build();
        // Replaced on each init call.
        api = retrofit.create(ExcelApi.class);
    }

    public ExcelApi getApi() {
        return api;
    }

    /**
     * Always passes true for the flag.
     */
    public <T> void enqueue(final ResultCallback<T> callback, Call<T> call) {
        enqueueWithFlag(callback, call, true);
    }

    /**
     * HTTP 200 goes to onUnsuccessful, any other status to onSuccess, no reply to onFailure.
     * The flag's meaning is not known from the callers; the call runs the same either way.
     */
    public <T> void enqueueWithFlag(final ResultCallback<T> callback, Call<T> call, boolean flag) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                dismissLoading();
                // Only the status code chooses the branch; the body is not inspected here.
                if (response.code() == 200) {
                    callback.onUnsuccessful(call, response);
                } else {
                    callback.onSuccess(call, response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Failures also end the loading dialog before the callback runs, so callers need
                // not do it.
                dismissLoading();
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * A reply ends the loading dialog of the screen on top, which most callers leave showing.
     */
    private static void dismissLoading() {
        // Only the top screen is dismissed, and only when it is a BaseActivity; other screens are
        // left untouched.
        Activity top = ActivityStackManager.getInstance().getTopActivity();
        if (top instanceof BaseActivity) {
            ((BaseActivity<?>) top).dismissLoading();
        }
    }
}
