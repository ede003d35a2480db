/*
 * Gives every app test one shared local server and the helpers to drive it. Before each test,
 * ApiClient is pointed at the server's base URL and RemoteConfig's requested flag is cleared.
 * server() starts one server.ExcelServer per JVM on first use and calls its methods by name.
 * post() sends form requests to it directly over java.net.http, and login and loginAsVip build on
 * post() to leave a user saved through UserManager. waitFor and settle pump the Robolectric main
 * looper while replies arrive on other threads, so tests call them before asserting on anything a
 * reply drives.
 */
package com.zenlano.spreadsheet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.api.ApiClient;
import app.util.RemoteConfig;
import app.util.UserManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenlano.spreadsheet.bean.UserBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the app talks to the server stand-in, which runs once per JVM outside the
 * Robolectric sandbox (loaded by the system class loader, so its libraries are not instrumented), on the
 * port of the api.base.url setting that pom.xml gives the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestCase {

    @Before
    public void pointAppAtServer() throws Exception {
        // baseUrl() starts the server if no earlier test in this JVM has, so the app always
        // targets a port that is listening.
        ApiClient.setBaseUrl(baseUrl());
        // A reply that reached the main looper after an earlier test's last idle was dropped with
        // that test's looper, so a price request it left open is asked again here.
        java.lang.reflect.Field requested = RemoteConfig.class.getDeclaredField("requested");
        // setAccessible lets reflection write the field whatever its declared visibility;
        // set(null, ...) works because the field is static.
        requested.setAccessible(true);
        requested.set(null, false);
    }

    /** Calls a public method of the one server.ExcelServer of this JVM. */
    protected static Object server(String method, Object... args) throws Exception {
        // System properties are JVM-wide, so the instance outlives any class loader that loads
        // this class again, which a static field would not.
        Object server = System.getProperties().get("test.excel.server");
        if (server == null) {
            // The server's class is reached only by name and reflection because it belongs to
            // another class loader and cannot be referenced directly from here.
            Class<?> c = ClassLoader.getSystemClassLoader().loadClass("server.ExcelServer");
            // Without the property, the default URL yields port 0, which is passed unchanged to
            // start. The object that start returns, not the constructed one, is what gets stored
            // and called.
            int port = URI.create(System.getProperty("api.base.url", "http://127.0.0.1:0/")).getPort();
            server = c.getMethod("start", int.class).invoke(c.getConstructor().newInstance(), port);
            System.getProperties().put("test.excel.server", server);
        }
        // Matching uses only the name and argument count, and the first match wins. Argument types
        // are not checked, so a mismatch surfaces as an exception from invoke.
        for (java.lang.reflect.Method m : server.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(server, args);
            }
        }
        // No public method has that name and argument count.
        throw new NoSuchMethodException(method);
    }

    protected static String baseUrl() throws Exception {
        return (String) server("baseUrl");
    }

    /** Points the app at a port where nothing listens, as when the network is down. */
    protected static void cutNetwork() throws Exception {
        // Binding port 0 takes a free port, and the try block closes the socket before the app
        // connects, so nothing is listening there.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            ApiClient.setBaseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** POSTs a form to the server as the given user (token may be null) and returns data of the reply. */
    protected static JsonObject post(String path, String token, String form) throws Exception {
        // The path is appended as is, so callers pass it without a leading slash, e.g.
        // "api/v1/file/delete".
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form));
        // A null token sends the request without the header, as login() does before any user
        // exists.
        if (token != null) {
            b.header("token", token);
        }
        // The status code is never checked, so error replies are parsed like any other reply, and
        // a body that is not JSON makes Gson throw.
        String body = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        // The whole reply object is returned; callers pick "data" or "out_trade_no" from it
        // themselves.
        return new Gson().fromJson(body, JsonObject.class);
    }

    /** Logs in through the server's sign-in stand-in and keeps the user as the app does. */
    protected static UserBean login(String code) throws Exception {
        UserBean user = new Gson().fromJson(post("api/v1/wechat/login", null, "code=" + code).get("data"), UserBean.class);
        UserManager.saveUser(user, true);
        return user;
    }

    /** Logs in and buys VIP the way a user does, the order paid by the test's own call to the server. */
    protected static UserBean loginAsVip(String code) throws Exception {
        UserBean user = login(code);
        JsonObject products = post("api/v1/word/products", user.getToken(), "").getAsJsonObject("data");
        // The first entry of the "initial" list is the one bought; an empty list makes get(0)
        // throw.
        String product = products.getAsJsonArray("initial").get(0).getAsJsonObject().get("product_unique_id").getAsString();
        String order = post("api/v1/alipay/unifiedorder", user.getToken(), "product_unique_id=" + product).get("out_trade_no").getAsString();
        // The server marks the order paid, so the following order-state check finds it paid.
        server("markPaid", order);
        post("api/v1/alipay/check_order_state", user.getToken(), "out_trade_no=" + order);
        // User info is fetched again after the check, so the saved bean carries whatever VIP state
        // the server now reports.
        user = new Gson().fromJson(post("api/v1/android/get_user_info", user.getToken(), "").get("data"), UserBean.class);
        UserManager.saveUser(user, true);
        return user;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 20 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 20 s deadline is wall-clock time, because the replies come from real threads, not
        // from the looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idle() runs tasks that network threads posted to the main looper, and the sleep
            // gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle after the condition holds runs any tasks posted alongside the change
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending replies arrive and runs the main looper for a while. */
    protected static void settle() throws InterruptedException {
        // Idles the looper 25 times with a 20 ms sleep each, about 0.5 s in all, for checks that
        // something did not happen, where there is no condition to wait for.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
