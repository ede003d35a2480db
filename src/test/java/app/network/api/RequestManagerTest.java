/*
 * Checks which ResultCallback method the API client calls for each outcome. Recorder stores the
 * name of the method that fired and the Response it got. Each test starts a RequestManager call,
 * waits until some method has fired, then checks the name. A 200 file-list reply lands in
 * onUnsuccessful with its data, a 404 lands in onSuccess, and a cut network lands in onFailure.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zenlano.spreadsheet.AppTestCase;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.MyExcelBean;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

/** Which callback ApiClient fires: a 200 reply (the one callers read), another status, no reply. */
public class RequestManagerTest extends AppTestCase {

    private static class Recorder<T> implements ResultCallback<T> {
        /**
         * The callback may run on another thread than the test's waitFor loop. response is written
         * before fired is set, so once the test sees fired set it can read response.
         */
        final AtomicReference<String> fired = new AtomicReference<>();
        Response<T> response;

        public void onSuccess(Call<T> call, Response<T> response) {
            this.response = response;
            fired.set("onSuccess");
        }

        public void onUnsuccessful(Call<T> call, Response<T> response) {
            this.response = response;
            fired.set("onUnsuccessful");
        }

        /**
         * No Response exists on failure, so response stays null and only the name is recorded.
         */
        public void onFailure(Call<?> call, Throwable t) {
            fired.set("onFailure");
        }
    }

    @Test
    public void listReplyReachesOnUnsuccessfulWithItsData() throws Exception {
        String token = login("request-manager").getToken();
        // Creating one blank document first gives this user exactly one file, which the size
        // assertion expects.
        post("api/v1/file/create_blank_doc_file", token, "");
        Recorder<BaseResponseBean<List<MyExcelBean>>> recorder = new Recorder<>();
        RequestManager.getInstance().getFileList(recorder);
        waitFor(() -> recorder.fired.get() != null);
        assertEquals("onUnsuccessful", recorder.fired.get());
        // The 200 reply's body is readable in onUnsuccessful; the first file must carry an edit
        // url.
        List<MyExcelBean> files = recorder.response.body().getData();
        assertEquals(1, files.size());
        assertNotNull(files.get(0).getEdit_url());
    }

    @Test
    public void otherStatusReachesOnSuccess() throws Exception {
        Recorder<BaseResponseBean<MyExcelBean>> recorder = new Recorder<>();
        // An id no document has makes the server answer 404.
        RequestManager.getInstance().getFileInfo("no-such-document", recorder);
        waitFor(() -> recorder.fired.get() != null);
        assertEquals("onSuccess", recorder.fired.get());
        assertEquals(404, recorder.response.code());
    }

    @Test
    public void deadServerReachesOnFailure() throws Exception {
        // With no reply at all, neither Response method can run, so onFailure is expected.
        cutNetwork();
        Recorder<BaseResponseBean<List<MyExcelBean>>> recorder = new Recorder<>();
        RequestManager.getInstance().getFileList(recorder);
        waitFor(() -> recorder.fired.get() != null);
        assertEquals("onFailure", recorder.fired.get());
    }
}
