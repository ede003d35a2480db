/*
 * Callback for a call's outcome: success, unsuccessful response, or failure with a Throwable.
 */
package app.network.api;

import retrofit2.Call;
import retrofit2.Response;

public interface ResultCallback<T> {


    void onSuccess(Call<T> call, Response<T> response);
    void onUnsuccessful(Call<T> call, Response<T> response);
    void onFailure(Call<?> call, Throwable t);


}
