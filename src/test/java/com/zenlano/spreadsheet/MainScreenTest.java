/*
 * Drives MainActivity and its My documents fragment against the test server. Static helpers create
 * users and renamed sheets over the HTTP API, and start activities through controllers that are
 * destroyed after every test. Tests reach into the fragment's binding and adapter to click tabs,
 * rows and popup items. Each test starts with the FileProvider path cache cleared, so shared files
 * resolve against that test's data dir. Steps that leave the screen (editor, chooser, VIP screen,
 * login) are checked by reading the next started intent, and the editor page's script save is
 * replayed with direct HTTP calls.
 */
package com.zenlano.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.api.ApiClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.activity.WebActivity;
import com.zenlano.spreadsheet.ui.fragment.HomeFragment;
import com.zenlano.spreadsheet.ui.fragment.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The launcher MainActivity: tabs, leaving, blank sheet, My documents and its row actions. */
public class MainScreenTest extends AppTestCase {
    /**
     * Every activity started through start() is recorded here so closeActivities() can pause, stop
     * and destroy it after the test; it is static because the protected helpers that fill it are
     * static.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * The MainActivity opened last by a test or by openMyDocuments(); tests read the intents it
     * started from its shadow.
     */
    protected static MainActivity main;

    @Before
    public void freshDataDir() throws Exception {
        forgetEarlierDataDir();
    }

    @After
    public void closeAll() {
        closeActivities();
    }

    /** FileProvider keeps the first data dir it saw in a static; each test has its own. */
    static void forgetEarlierDataDir() throws Exception {
        // The cache is reached by its private field name; if the field is missing,
        // getDeclaredField throws NoSuchFieldException and every test fails before its body runs.
        // get(null) works because the field is static.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static void closeActivities() {
        // Walking backwards destroys later activities before the ones started earlier.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        // Clearing the list stops the next test from destroying these controllers a second time.
        controllers.clear();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // already laid out and takes clicks.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** A user with the given blank sheets on the server, each renamed as given. */
    protected static String userWithSheets(String code, String... names) throws Exception {
        // Sheets are created in the order of names; for example ("m10", "alpha", "beta") creates
        // alpha, then beta. My documents then shows [beta, alpha] by default. With no names, the
        // user is only logged in and the token returned.
        String token = login(code).getToken();
        for (String name : names) {
            // Each create call makes a new blank sheet; its unique_id, read from the reply's data
            // object, is what the rename that follows needs.
            MyExcelBean b = bean(post("api/v1/file/create_blank_doc_file", token, ""));
            post("api/v1/file/rename", token, "unique_id=" + b.getUnique_id() + "&new_name=" + name);
        }
        return token;
    }

    protected static String newestId(String token) throws Exception {
        // Takes the first file of the list reply, which the tests treat as the newest one.
        return post("api/v1/file/list", token, "need_all_format=yes").getAsJsonArray("data").get(0).getAsJsonObject().get("unique_id").getAsString();
    }

    protected static MyExcelBean bean(JsonObject reply) {
        // Gson maps the reply's data member onto MyExcelBean; a reply without data gives null.
        return new Gson().fromJson(reply.get("data"), MyExcelBean.class);
    }

    /** Starts the main screen, waits for My documents to load and shows that tab. */
    protected static MyFragment openMyDocuments() throws Exception {
        // A null intent lets Robolectric build a default intent for the activity.
        main = start(MainActivity.class, null);
        MyFragment my = main.myFragment;
        // The wait ends once the fragment has assigned displayedFiles, i.e. its first load has
        // come back.
        waitFor(() -> my.displayedFiles != null);
        // ll_avip is the tab bottomTabsSwitchFragments expects at index 2; settle() lets the
        // fragment switch finish before callers touch the list.
        main.findViewById(R.id.ll_avip).performClick();
        settle();
        return my;
    }

    protected static List<String> names(MyFragment my) {
        // The order is the adapter's own, which is what the sort and tab assertions compare
        // against.
        return my.adapter.getItems().stream().map(MyExcelBean::getName).collect(Collectors.toList());
    }

    protected static View row(MyFragment my, int position) {
        RecyclerView rv = my.mDataBinding.recyclerView;
        // A RecyclerView that was never laid out has no view holders. Measuring exactly 720x1280
        // and laying it out binds the rows that fit. A position with no bound holder makes the
        // call below throw NullPointerException.
        rv.measure(View.MeasureSpec.EXACTLY | 720, View.MeasureSpec.EXACTLY | 1280);
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void rowAction(MyFragment my, int position, int item) {
        // The row's more icon opens a PopupWindow; the application shadow's latest popup holds the
        // menu, and item is the id of the entry to tap, such as R.id.tv_rename.
        row(my, position).findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** The intent inside the chooser the app starts next (waits for a download first, if any). */
    protected static Intent chosen(Activity from) throws Exception {
        // Peeking leaves the intent queued, so the wait can cover a download that runs before the
        // chooser starts, and the get below still takes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real target intent in EXTRA_INTENT; that inner intent is what the
        // tests check.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** What the app handed over through its FileProvider (cache-path "documents"). */
    protected static String read(Uri uri) throws Exception {
        // The authority must be the app's provider; the URI's path is then resolved against the
        // cache dir to find the handed-over file.
        assertEquals("com.zenlano.spreadsheet.fileprovider", uri.getAuthority());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getPath());
        // ISO-8859-1 maps every byte to one char, so binary content survives and can be checked
        // with startsWith("%PDF") or "PK".
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    protected static MyExcelBean info(String token, String uniqueId) throws Exception {
        return bean(post("api/v1/file/info", token, "unique_id=" + uniqueId));
    }

    @Test
    public void bottomTabsSwitchFragments() throws Exception {
        main = start(MainActivity.class, null);
        // Each pair is a tab view id and the currentIndex it must select; home comes last, so the
        // loop also checks the return to index 0 after the other tabs.
        int[][] tabs = {{R.id.tv_template, 1}, {R.id.tv_title_course, 3}, {R.id.ll_avip, 2}, {R.id.tv_my, 4}, {R.id.tv_title_home, 0}};
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            settle();
            assertEquals(tab[1], main.currentIndex);
            assertTrue(main.currentFragment.isVisible());
        }
    }

    @Test
    public void doubleBackLeavesAndOneBackIsForgottenAfterTwoSeconds() throws Exception {
        main = start(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Advancing the main looper 3 seconds, past the two-second window, makes the app forget
        // the first press; the toast from that press is still the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After the forgotten press this one counts as a new first press, so the activity stays;
        // the next press within the window finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void blankSheetNeedsLoginThenOpensInTheEditor() throws Exception {
        MyFragment my = openMyDocuments();
        // With nobody logged in, the home blank-sheet action goes to LoginActivity instead of
        // creating a sheet.
        main.homeFragment.mDataBinding.contentLayout.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loginAsVip("m2");
        // After login, the empty-state contentPanel appears, and its textSecond button is what
        // creates the blank sheet.
        waitFor(() -> my.mDataBinding.contentPanel.getVisibility() == View.VISIBLE);
        my.mDataBinding.textSecond.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent editor = shadowOf(main).getNextStartedActivity();
        // The editor intent carries the blank flag and the created sheet as a Serializable;
        // starting WebActivity with it shows the first child of frameLayout is a WebView that
        // loaded that sheet's edit_url.
        assertTrue(editor.getBooleanExtra("blank", false));
        MyExcelBean sheet = (MyExcelBean) editor.getSerializableExtra("excel");
        WebActivity web = start(WebActivity.class, editor);
        assertEquals(sheet.getEdit_url(), shadowOf((WebView) web.binding.frameLayout.getChildAt(0)).getLastLoadedUrl());
        // The new sheet reaches My documents without a manual refresh.
        waitFor(() -> names(my).size() == 1);

        cutNetwork();
        main.homeFragment.mDataBinding.contentLayout.performClick();
        // The failure toast comes only after the request errors, so it is awaited rather than read
        // at once.
        waitFor(() -> "创建失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myDocumentsListsTabsSortsAndRefreshes() throws Exception {
        String token = userWithSheets("m10", "alpha", "beta");
        MyFragment my = openMyDocuments();
        // Sheets from the server are listed newest first; the first avatarImage tap reverses the
        // order and the second tap restores it.
        assertEquals(List.of("beta", "alpha"), names(my));
        // textFirst is drawn in #36D17D right after opening; the test compares the exact colour.
        assertEquals(Color.parseColor("#36D17D"), my.mDataBinding.textFirst.getCurrentTextColor());
        my.mDataBinding.avatarImage.performClick();
        assertEquals(List.of("alpha", "beta"), names(my));
        my.mDataBinding.avatarImage.performClick();

        // Converting on the server adds a PDF, so the list grows from two entries to three.
        post("api/v1/file/convert_to_pdf", token, "unique_id=" + my.displayedFiles.get(0).getUnique_id());
        // Robolectric runs no swipe gesture, so the private mListener is read by reflection and
        // onRefresh() is called directly, as a pull-down would.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(my.mDataBinding.refreshLayout)).onRefresh();
        waitFor(() -> names(my).size() == 3);
        // textThird narrows the list back to the two sheets in newest-first order, actionText puts
        // the PDF first, and footerText gives an empty list that shows contentPanel but hides the
        // new-sheet button.
        my.mDataBinding.textThird.performClick();
        assertEquals(List.of("beta", "alpha"), names(my));
        my.mDataBinding.actionText.performClick();
        assertEquals("pdf", my.adapter.getItems().get(0).getFile_type());
        my.mDataBinding.footerText.performClick();
        assertEquals(0, names(my).size());
        assertEquals(View.VISIBLE, my.mDataBinding.contentPanel.getVisibility());
        assertEquals(View.GONE, my.mDataBinding.textSecond.getVisibility());
    }

    @Test
    public void rowOpensTheDocumentInTheEditor() throws Exception {
        userWithSheets("m11", "plan");
        MyFragment my = openMyDocuments();
        // A tap on the row itself, not its more icon, starts the editor with its title extra; the
        // WebView then loads the row's edit_url.
        row(my, 0).performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals("编辑文档", editor.getStringExtra("title"));
        WebActivity web = start(WebActivity.class, editor);
        assertEquals(my.displayedFiles.get(0).getEdit_url(), shadowOf((WebView) web.binding.frameLayout.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void tappingAPdfRowOnlySaysItCannotBeEdited() throws Exception {
        String token = userWithSheets("m11pdf", "plan");
        // The sheet is converted before the screen opens, so the list already holds the PDF when
        // row 0 is tapped.
        post("api/v1/file/convert_to_pdf", token, "unique_id=" + newestId(token));
        MyFragment my = openMyDocuments();
        row(my, 0).performClick();
        settle();
        assertEquals("暂不可编辑", ShadowToast.getTextOfLatestToast());
        // Null shows that no editor was started for the row.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void leavingTheEditorSavesAndMyDocumentsWaitsForTheSave() throws Exception {
        String token = userWithSheets("m12", "plan");
        MyFragment my = openMyDocuments();
        row(my, 0).performClick();
        WebActivity web = start(WebActivity.class, shadowOf(main).getNextStartedActivity());
        WebView page = (WebView) web.binding.frameLayout.getChildAt(0);
        String id = my.displayedFiles.get(0).getUnique_id();
        // What the page does (Robolectric's WebView runs no script): it is loaded, a cell is typed,
        // and its saveFile() posts the changed cells.
        String html = get(shadowOf(page).getLastLoadedUrl());
        // The loaded page must contain saveFile() and its save endpoint for the replay below to
        // stand for it.
        assertTrue(html.contains("function saveFile()") && html.contains("/page/save_cells?unique_id=" + id));
        // The body is one cell as [row, column, value], here [0, 0, "42"]; after it the server
        // reports save_success "false" for the file.
        postJson("page/save_cells?unique_id=" + id, "[[0,0,\"42\"]]");
        assertEquals("false", info(token, id).getSave_success());

        // Back evaluates saveFile(); answering the callback with a JSON string lets WebActivity
        // finish, and keepSelection is already false while the fragment waits for the save.
        web.binding.backImage.performClick();
        assertEquals("javascript:saveFile()", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"saved\"");
        assertTrue(web.isFinishing());
        assertFalse(my.keepSelection);
        // A second update while the save is polled keeps the one poll running.
        EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", 0));
        // An empty EventBus log shows the extra post reached a subscriber without EventBus logging
        // a missing subscriber or an exception.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
        // keepSelection turning true again marks the end of the poll; by then the server reports
        // the save, and the reloaded page holds the value 42.
        waitFor(() -> my.keepSelection);
        assertEquals("true", info(token, id).getSave_success());
        assertTrue(get(shadowOf(page).getLastLoadedUrl()).contains("data-v=\"42\""));
    }

    @Test
    public void renameRow() throws Exception {
        userWithSheets("m19", "plan");
        MyFragment my = openMyDocuments();
        rowAction(my, 0, R.id.tv_rename);
        // The rename dialog is the latest one shown; after confirm the list reloads to just the
        // new name and the dialog is closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rename_edit)).setText("budget");
        dialog.findViewById(R.id.rename_confirm).performClick();
        waitFor(() -> names(my).equals(List.of("budget")));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteRow() throws Exception {
        String token = userWithSheets("m20", "plan");
        MyFragment my = openMyDocuments();
        // The fragment switches to footerText and back to textFirst before deleting.
        my.mDataBinding.footerText.performClick();
        my.mDataBinding.textFirst.performClick();
        rowAction(my, 0, R.id.tv_del);
        // The server list is checked as well, so the file is really gone and not just hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> names(my).isEmpty());
        assertEquals(View.VISIBLE, my.mDataBinding.contentPanel.getVisibility());
        assertEquals(0, post("api/v1/file/list", token, "need_all_format=yes").getAsJsonArray("data").size());
        // The reload shows the new-sheet button again, though the empty 文档 tab hid it.
        waitFor(() -> my.mDataBinding.textSecond.getVisibility() == View.VISIBLE);
        // After the reload, textThird also has nothing to show.
        my.mDataBinding.textThird.performClick();
        assertEquals(0, names(my).size());
    }

    @Test
    public void copyRow() throws Exception {
        userWithSheets("m21", "plan");
        MyFragment my = openMyDocuments();
        rowAction(my, 0, R.id.tv_copy);
        // The copy is listed first, under the original name plus the suffix, ahead of the
        // original.
        waitFor(() -> names(my).equals(List.of("plan(副本)", "plan")));
    }

    @Test
    public void convertRowToPdfShowsTheOtherTab() throws Exception {
        userWithSheets("m22", "plan");
        MyFragment my = openMyDocuments();
        rowAction(my, 0, R.id.tv_download);
        // The conversion moves the fragment to selectedTab 3 by itself, where the one entry is the
        // PDF named like the sheet.
        waitFor(() -> my.selectedTab == 3 && names(my).size() == 1 && "pdf".equals(my.adapter.getItems().get(0).getFile_type()));
        assertEquals(List.of("plan"), names(my));
    }

    @Test
    public void exportRowSendsItsPdf() throws Exception {
        // The same code goes to both calls, so the app session and the server sheets refer to one
        // user.
        loginAsVip("m23");
        userWithSheets("m23", "plan");
        MyFragment my = openMyDocuments();
        rowAction(my, 0, R.id.tv_export);
        Intent send = chosen(main);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // A PDF file starts with %PDF, so this checks the shared bytes are a real PDF.
        assertTrue(read(send.getParcelableExtra(Intent.EXTRA_STREAM)).startsWith("%PDF"));
    }

    @Test
    public void aFailedExportLeavesTheNextDownloadAConversion() throws Exception {
        loginAsVip("m29");
        userWithSheets("m29", "plan");
        MyFragment my = openMyDocuments();
        cutNetwork();
        rowAction(my, 0, R.id.tv_export);
        settle();
        // Restoring the base URL undoes cutNetwork(); the download that follows then converts (tab
        // 3, one entry) and starts no activity, so the failed export left no pending send.
        ApiClient.setBaseUrl(baseUrl());
        rowAction(my, 0, R.id.tv_download);
        waitFor(() -> my.selectedTab == 3 && names(my).size() == 1);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void recreatedMainScreenShowsHomeOnce() throws Exception {
        // This uses a real recreate() on the controller; it is recorded in controllers so
        // closeActivities() still destroys it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        c.get().findViewById(R.id.tv_my).performClick();
        c.recreate();
        // && binds tighter than ||, so the filter keeps visible fragments in R.id.container plus
        // every HomeFragment; only the new home fragment may remain, so a visible restored
        // fragment or a second HomeFragment fails.
        assertEquals(List.of(c.get().homeFragment), c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container && f.isVisible() || f instanceof HomeFragment).collect(Collectors.toList()));
    }

    @Test
    public void shareRowSendsItsNameAndLink() throws Exception {
        loginAsVip("m24");
        userWithSheets("m24", "plan");
        MyFragment my = openMyDocuments();
        rowAction(my, 0, R.id.tv_share);
        Intent send = chosen(main);
        // The shared text is the name, a newline, then the file's url.
        assertEquals("plan\n" + my.displayedFiles.get(0).getUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openRowWithAnotherApp() throws Exception {
        loginAsVip("m25");
        userWithSheets("m25", "plan");
        MyFragment my = openMyDocuments();
        rowAction(my, 0, R.id.tv_open);
        Intent view = chosen(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // PK is the zip signature that xlsx files begin with, so the open action hands over the
        // workbook file itself.
        assertTrue(read(view.getData()).startsWith("PK"));
    }

    @Test
    public void rowShareOpenAndExportNeedVip() throws Exception {
        userWithSheets("m23gate", "plan");
        MyFragment my = openMyDocuments();
        // Without VIP, each of the three items starts VipActivity; the settle and null check after
        // the loop show nothing else started later.
        for (int item : new int[]{R.id.tv_share, R.id.tv_open, R.id.tv_export}) {
            rowAction(my, 0, item);
            assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** GETs a page or file as the WebView or a downloader would. */
    protected static byte[] fetch(String url) throws Exception {
        // A new HttpClient per call; the byte-array handler keeps binary files intact for callers
        // that check raw bytes.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
    }

    protected static String get(String url) throws Exception {
        return new String(fetch(url), StandardCharsets.UTF_8);
    }

    private static void postJson(String path, String json) throws Exception {
        // The response is discarded; tests confirm what the post did through info() on the server.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(baseUrl() + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.discarding());
    }
}
