/*
 * Starts a fresh ExcelServer on a free port before each test and stops it afterwards, then drives
 * it only through real HTTP form posts and checks the JSON replies and status codes. The post
 * helper builds a urlencoded body from name/value pairs, adds a token header when one is given,
 * records the reply's status in a field and parses every body as a JSON object. Because that
 * status field is overwritten by every post, a status assertion must directly follow the post it
 * checks. markPaid is the only call made directly on the server object, and it moves an order to
 * paid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExcelServerTest {
    private ExcelServer server;
    /**
     * Status code of the most recent post only; each call to post overwrites it.
     */
    private int status;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl later supplies the resulting
        // address, so tests never collide on a fixed port.
        server = new ExcelServer().start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String token, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // fields alternate name, value: ("page","1","per_page","2") becomes page=1&per_page=2.
        // Only values are encoded, and an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString()));
        if (token != null) {
            request.header("token", token);
        }
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        status = response.statusCode();
        // Error replies such as 400 and 404 must also carry a JSON object body, or this parse
        // throws before the caller can check status.
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    private String login(String code) throws Exception {
        // Each distinct code gives its own user, which is why alice's documents stay hidden from
        // bob further down.
        return post("api/v1/wechat/login", null, "code", code).getAsJsonObject("data").get("token").getAsString();
    }

    private JsonArray page(int page, int perPage) throws Exception {
        return post("api/v2/category/1/templates", null, "page", "" + page, "per_page", "" + perPage, "need_all_format", "yes")
                .getAsJsonObject("data").getAsJsonArray("templates");
    }

    @Test
    public void categoryTemplatesArePagedFromPageOne() throws Exception {
        // With two per page, page 1 starts at 101 and page 2 at 103, and page 3 holds one item, so
        // category 1 has five templates; page 4 is empty rather than an error.
        assertEquals(101, page(1, 2).get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(103, page(2, 2).get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, page(3, 2).size());
        assertEquals(0, page(4, 2).size());
        // Pages count from one, so page 0 is rejected with 400.
        post("api/v2/category/1/templates", null, "page", "0", "per_page", "2");
        assertEquals(400, status);
    }

    @Test
    public void searchMatchesNamesAndFeedsHotWords() throws Exception {
        JsonArray found = post("api/v1/templates/search", null, "keyword", "考勤", "need_all_format", "yes").getAsJsonArray("data");
        assertEquals(1, found.size());
        assertEquals("员工考勤表", found.get(0).getAsJsonObject().get("name").getAsString());
        // Nine identical searches push this keyword ahead of the one searched once above, so it
        // tops the hot-word list.
        for (int i = 0; i < 9; i++) {
            post("api/v1/templates/search", null, "keyword", "课程", "need_all_format", "yes");
        }
        assertEquals("课程", post("api/v1/file/hot_search_words", null).getAsJsonArray("data").get(0).getAsString());
    }

    @Test
    public void documentsArePerUserNewestFirstAndSaveIsTracked() throws Exception {
        String token = login("alice");
        post("api/v1/file/create", token, "template_id", "101");
        JsonObject doc = post("api/v1/file/create_blank_doc_file", token).getAsJsonObject("data");
        JsonArray list = post("api/v1/file/list", token, "need_all_format", "yes").getAsJsonArray("data");
        // The blank document was created second yet is listed first, which shows newest-first
        // order.
        assertEquals(doc.get("unique_id"), list.get(0).getAsJsonObject().get("unique_id"));
        assertEquals("G", list.get(1).getAsJsonObject().get("letter").getAsString());
        assertEquals(0, post("api/v1/file/list", login("bob"), "need_all_format", "yes").getAsJsonArray("data").size());

        String id = doc.get("unique_id").getAsString();
        // Only the edit URL is fetched here; the info check below shows that this alone does not
        // count as a save.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(doc.get("edit_url").getAsString())).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals("false", post("api/v1/file/info", token, "unique_id", id).getAsJsonObject("data").get("save_success").getAsString());
        // A save whose file_id does not match the document gets 400; only the matching save below
        // sets save_success to "true".
        post("api/v1/file/save", token, "unique_id", id, "user_id", doc.get("user_id").getAsString(), "file_id", "other");
        assertEquals(400, status);
        post("api/v1/file/save", token, "unique_id", id, "user_id", doc.get("user_id").getAsString(), "file_id", doc.get("file_id").getAsString());
        assertEquals("true", post("api/v1/file/info", token, "unique_id", id).getAsJsonObject("data").get("save_success").getAsString());
    }

    @Test
    public void ordersStayUnpaidUntilMarkedPaid() throws Exception {
        String token = login("carol");
        String tradeNo = post("api/v1/alipay/unifiedorder", token, "product_unique_id", "excel_vip_year").get("out_trade_no").getAsString();
        assertEquals("未支付", post("api/v1/alipay/check_order_state", token, "out_trade_no", tradeNo).getAsJsonObject("data").get("state").getAsString());
        // The trade number from the Alipay order is unknown to the WeChat check, which answers
        // 404.
        post("api/v1/wechat/check_order_state", token, "prepay_id", tradeNo);
        assertEquals(404, status);
        assertEquals(0, post("api/v1/android/get_user_info", token).getAsJsonObject("data").get("vip_state").getAsInt());

        assertTrue(server.markPaid(tradeNo));
        assertEquals("支付成功", post("api/v1/alipay/check_order_state", token, "out_trade_no", tradeNo).getAsJsonObject("data").get("state").getAsString());
        JsonObject user = post("api/v1/android/get_user_info", token).getAsJsonObject("data");
        assertEquals(1, user.get("vip_state").getAsInt());
        // vip_expire_time is in seconds: it must lie more than 300 days (25,920,000 s) past now,
        // which fits a yearly product without fixing its exact length.
        assertTrue(user.get("vip_expire_time").getAsLong() > System.currentTimeMillis() / 1000 + 300 * 86400);
    }
}
