/*
 * Caches the server's VIP switch for the process: the first getConfig starts one checkVip request
 * and returns at once, and the reply's data is stored for later calls. A missing body, missing
 * data or a transport failure clears the request flag, so the next getConfig tries again.
 */
package app.util;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;

import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.VersionControlBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The server's per-install switch (api/v2/new_check_vip). It is fetched on first use, so it is
 * null until the reply has arrived; callers treat null as "no switch".
 */
public class UserConfig {
    private static VersionControlBean config;
    /**
     * Stops a second request while one is outstanding, and stays true once a config has been kept.
     */
    private static boolean requested;

    /**
     * Never waits for the network: a call made before the reply is kept returns null.
     */
    public static VersionControlBean getConfig() {
        if (config == null && !requested) {
            requested = true;
            RequestManager.getInstance().checkVip(new ResultCallback<BaseResponseBean<VersionControlBean>>() {
                @Override
                public void onSuccess(Call<BaseResponseBean<VersionControlBean>> call, Response<BaseResponseBean<VersionControlBean>> response) {
                    keep(response);
                }

                @Override
                public void onUnsuccessful(Call<BaseResponseBean<VersionControlBean>> call, Response<BaseResponseBean<VersionControlBean>> response) {
                    keep(response);
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    requested = false;
                }

                private void keep(Response<BaseResponseBean<VersionControlBean>> response) {
                    if (response.body() != null && response.body().getData() != null) {
                        config = response.body().getData();
                    } else {
                        requested = false;
                    }
                }
            });
        }
        return config;
    }
}
