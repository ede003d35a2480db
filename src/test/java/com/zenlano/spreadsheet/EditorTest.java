/*
 * Drives the spreadsheet editor (WebActivity) against the local server, reusing MainScreenTest's
 * helpers to log in a user with sheets, open My documents and open a row in the editor. editor()
 * leaves the editor with its page fetched. menu() opens the title popup, taps an item and, for
 * items that save first, answers the page's saveFile() call as if no cell changed, so the action
 * proceeds. Tests then check the intent, toast, tab switch or file each action produces, pumping
 * the looper with waitFor. The last test drives FilePrintAdapter directly through the print
 * framework's layout and write callbacks.
 */
package com.zenlano.spreadsheet;

import static com.zenlano.spreadsheet.MainScreenTest.chosen;
import static com.zenlano.spreadsheet.MainScreenTest.fetch;
import static com.zenlano.spreadsheet.MainScreenTest.get;
import static com.zenlano.spreadsheet.MainScreenTest.main;
import static com.zenlano.spreadsheet.MainScreenTest.names;
import static com.zenlano.spreadsheet.MainScreenTest.openMyDocuments;
import static com.zenlano.spreadsheet.MainScreenTest.read;
import static com.zenlano.spreadsheet.MainScreenTest.row;
import static com.zenlano.spreadsheet.MainScreenTest.start;
import static com.zenlano.spreadsheet.MainScreenTest.userWithSheets;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import app.print.FilePrintAdapter;

import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.activity.WebActivity;
import com.zenlano.spreadsheet.ui.fragment.MyFragment;
import com.zenlano.spreadsheet.x5.X5WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The editor's menu and image chooser (leaving it: MainScreenTest), and printing a file. */
public class EditorTest extends AppTestCase {
    /**
     * My documents as opened by editor(); kept so tests can check its tab, list and adapter after
     * an editor action.
     */
    private MyFragment my;

    @Before
    public void freshDataDir() throws Exception {
        // Runs before every test, so each one starts from MainScreenTest's reset state.
        MainScreenTest.forgetEarlierDataDir();
    }

    @After
    public void closeAll() {
        // Runs after every test, including failed ones, so no activity carries over into the next
        // test.
        MainScreenTest.closeActivities();
    }

    /** My documents, then its only row opened in the editor, whose page loads from edit_url. */
    private WebActivity editor(String code, boolean vip) throws Exception {
        // The same code is passed to loginAsVip and userWithSheets.
        if (vip) {
            loginAsVip(code);
        }
        userWithSheets(code, "plan");
        my = openMyDocuments();
        // The click starts the editor from main; start() builds the activity from the intent
        // captured there.
        row(my, 0).performClick();
        WebActivity web = start(WebActivity.class, shadowOf(main).getNextStartedActivity());
        get(shadowOf(page(web)).getLastLoadedUrl());
        return web;
    }

    private static WebView page(WebActivity web) {
        // The page is taken as the first child of frameLayout; the cast fails if another view
        // comes first.
        return (WebView) web.binding.frameLayout.getChildAt(0);
    }

    /** Taps a menu item; the page's saveFile() answers as it does when no cell changed. */
    private static void menu(WebActivity web, int item, boolean saves) {
        web.binding.titleText.performClick();
        // The popup is found as the application's latest popup window, so it must be the one the
        // title tap just opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        if (saves) {
            // The assertion fails if an item that should save first skips saveFile(). The callback
            // value is JSON-encoded, which is how evaluateJavascript delivers a string.
            assertEquals("javascript:saveFile()", shadowOf(page(web)).getLastEvaluatedJavascript());
            shadowOf(page(web)).getLastEvaluatedJavascriptCallback().onReceiveValue("\"unchanged\"");
        }
    }

    @Test
    public void exportPdfSendsThePdfOfTheSavedSheet() throws Exception {
        WebActivity web = editor("m13", true);
        menu(web, R.id.exportPdfLayout, true);
        Intent send = chosen(web);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // "%PDF" is the PDF header, so the shared stream holds an actual PDF.
        assertTrue(read(send.getParcelableExtra(Intent.EXTRA_STREAM)).startsWith("%PDF"));
        // Sending the PDF leaves the editor open.
        assertFalse(web.isFinishing());
    }

    @Test
    public void exportImageConvertsToPdfAndShowsItInMyDocuments() throws Exception {
        WebActivity web = editor("m14", true);
        menu(web, R.id.exportImgLayout, true);
        // The export ends with My documents on tab 3, listing one item whose type is pdf, and the
        // editor closed.
        waitFor(() -> my.selectedTab == 3 && names(my).size() == 1 && "pdf".equals(my.adapter.getItems().get(0).getFile_type()));
        assertTrue(web.isFinishing());
    }

    @Test
    public void openDocumentWithAnotherAppOrInTheApp() throws Exception {
        WebActivity web = editor("m15", true);
        menu(web, R.id.openFileLayout, true);
        Intent view = chosen(web);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // "PK" is the zip header, which an xlsx package starts with.
        assertTrue(read(view.getData()).startsWith("PK"));

        menu(web, R.id.openImgLayout, true);
        // Opening in the app happens after a reply arrives, so the test waits for the activity
        // start. The URL passed is the first displayed file's edit_url.
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent inApp = shadowOf(web).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(my.displayedFiles.get(0).getEdit_url(), inApp.getStringExtra("url"));
    }

    @Test
    public void moveDocumentSavesAndGoesToMyDocuments() throws Exception {
        WebActivity web = editor("m16", true);
        // Main is first switched to another tab, so the move has to bring it to index 2.
        main.findViewById(R.id.tv_title_home).performClick();
        menu(web, R.id.moveFileLayout, true);
        waitFor(() -> main.currentIndex == 2);
        assertEquals("保存成功,请到文档中查看", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
        // The toast shows at once, but the editor finishes only after a delay, which advancing the
        // looper clock 4 s lets run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(web.isFinishing());
    }

    @Test
    public void saveToPhoneDownloadsTheServerCopyOfItsOwnDocument() throws Exception {
        // Two sheets are created, and the token is kept for the delete later on.
        String token = userWithSheets("m17", "plan", "apple stock");
        my = openMyDocuments();
        row(my, 1).performClick();
        WebActivity web = start(WebActivity.class, shadowOf(main).getNextStartedActivity());
        // My documents reloads while the editor is open and sends the row at its selected position.
        my.displayedFiles = null;
        EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
        waitFor(() -> my.displayedFiles != null);
        assertEquals("apple stock", my.displayedFiles.get(my.selectedPosition).getName());
        // Download does not save first, so menu() is not told to answer saveFile().
        menu(web, R.id.downloadLayout, false);
        waitFor(() -> "已保存到手机".equals(ShadowToast.getTextOfLatestToast()));
        // The editor downloads the document it was opened with, plan, which now sits at index 1
        // while the selected row is "apple stock". The file lands in the app's external Download
        // folder under the document's name.
        File saved = new File(web.getExternalFilesDir(null), "Download/plan.xlsx");
        assertArrayEquals(fetch(my.displayedFiles.get(1).getUrl()),
                Files.readAllBytes(saved.toPath()));
        // An error status (the document was deleted meanwhile) and a network that is down are
        // both reported to the listener.
        post("api/v1/file/delete", token, "unique_id=" + my.displayedFiles.get(1).getUnique_id());
        menu(web, R.id.downloadLayout, false);
        // Each failed attempt logs once under this tag, so counts of 1 and then 2 show that both
        // failures were reported.
        waitFor(() -> ShadowLog.getLogsForTag("Download File Error:").size() == 1);
        cutNetwork();
        menu(web, R.id.downloadLayout, false);
        waitFor(() -> ShadowLog.getLogsForTag("Download File Error:").size() == 2);
    }

    @Test
    public void pageImageChooserGetsThePickedImage() throws Exception {
        WebActivity web = editor("m18", false);
        // A one-element array lets the lambda store the URIs it receives.
        Uri[][] got = {null};
        shadowOf(page(web)).getWebChromeClient().onShowFileChooser(page(web), uris -> got[0] = uris, null);
        // The chooser wraps the actual pick intent in EXTRA_INTENT.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Delivering a result as a picker would must hand exactly that one URI to the page's
        // callback.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, got[0]);
    }

    @Test
    public void editorMenuNeedsVip() throws Exception {
        // The user is not VIP, so every gated item should lead to the VIP screen instead of its
        // action.
        WebActivity web = editor("m13gate", false);
        for (int item : new int[]{R.id.exportPdfLayout, R.id.exportImgLayout, R.id.openFileLayout, R.id.openImgLayout, R.id.moveFileLayout}) {
            // Each item still saves first, and only then starts VipActivity.
            menu(web, item, true);
            assertEquals(VipActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        }
        // After letting pending work run, nothing else has started and the editor is still open,
        // so none of the gated actions ran late.
        settle();
        assertNull(shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());
    }

    @Test
    public void printFrameworkLaysOutThenGetsTheFileBytes() throws Exception {
        String token = userWithSheets("print", "plan");
        // The server converts the newest sheet to PDF, and the PDF is written to a local file for
        // the adapter to read.
        MyExcelBean pdf = MainScreenTest.bean(post("api/v1/file/convert_to_pdf", token, "unique_id=" + MainScreenTest.newestId(token)));
        File doc = File.createTempFile("doc", ".pdf");
        File out = File.createTempFile("printer", ".pdf");
        Files.write(doc.toPath(), fetch(pdf.getUrl()));
        FilePrintAdapter adapter = new FilePrintAdapter(RuntimeEnvironment.getApplication(), doc.getPath());
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build();
        PrintDocumentInfo[] info = {null};
        PageRange[][] written = {null};

        // onLayout is called with null old attributes, as on a job's first layout.
        adapter.onStart();
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo i, boolean changed) {
                info[0] = i;
            }
        }, new Bundle());
        // Asserted without waiting, so the adapter must report layout within the onLayout call
        // itself.
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info[0].getContentType());
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_TRUNCATE);
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                written[0] = pages;
            }
        });
        // The write also finishes within the call, reports all pages, and copies the source file
        // byte for byte.
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written[0]);
        assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(out.toPath()));
        // A file that is gone fails the job instead of leaving it waiting.
        CharSequence[] failed = {null};
        // The missing file reuses the same destination descriptor; only the failure callback is
        // overridden.
        new FilePrintAdapter(RuntimeEnvironment.getApplication(), doc.getPath() + ".gone").onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFailed(CharSequence error) {
                failed[0] = error;
            }
        });
        // The failure message names the missing path.
        assertTrue(failed[0].toString().contains(".gone"));
    }
}
