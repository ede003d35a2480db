/*
 * Robolectric tests for VestMainActivity and the screens it reaches, backed by the HTTP backend
 * that AppTestCase's post and server helpers talk to. Activities opened through start are recorded
 * in started and torn down by destroyScreens after each test. Tests usually set up the account
 * with login or loginAsVip and create documents with newDoc. They then open the vest screen, click
 * through views and compare adapter data with what docs reads back. reportedPrice and sheetText
 * inspect what the backend recorded or stores, and writeTablePhoto draws the image the
 * photo-to-table flow reads.
 */
package com.zenlano.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.bean.UserBean;
import com.zenlano.spreadsheet.ui.activity.AboutUsActivity;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.activity.WebActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestFeedBackActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestMainActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestPayResultActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestVipActivity;
import com.zenlano.spreadsheet.ui.vest.adapter.VestMyExcelAdapter;
import com.zenlano.spreadsheet.ui.vest.fragment.VestCommentFragment;
import com.zenlano.spreadsheet.ui.vest.fragment.VestHomeFragment;
import com.zenlano.spreadsheet.ui.vest.fragment.VestMineFragment;
import com.zenlano.spreadsheet.ui.vest.fragment.VestPrivilegeFragment;
import com.zenlano.spreadsheet.widget.ViewPagerForScrollView;
import com.zenlano.spreadsheet.wxapi.WXPayEntryActivity;
import com.zenlano.spreadsheet.x5.X5WebViewActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import app.core.common.ui.dialog.ExcelEditDialog;

import app.util.RemoteConfig;
import app.util.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The vest skin (VestMainActivity and its screens) against the server stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VestSkinTest extends AppTestCase {
    /**
     * Controllers in start order; every entry is paused, stopped and destroyed after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) {
            // Takes each activity through the rest of its lifecycle. Controllers built directly,
            // as in recreatedScreensReuseTheirFragments, are added to started by hand so they are
            // torn down too.
            c.pause().stop().destroy();
        }
    }

    /**
     * Builds and sets up the activity with the given intent (null is allowed) and records its
     * controller for teardown.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Settles once after setup so the home screen's first loads have run before the caller
     * asserts.
     */
    private VestMainActivity vest() throws Exception {
        VestMainActivity a = start(VestMainActivity.class, null);
        settle();
        return a;
    }

    /**
     * After switching to index 2 and recreating, the only fragment that is either visible in the
     * container or a VestHomeFragment is the activity's homeFragment. So recreation leaves one
     * home instance, not two. For VestVipActivity, exactly two fragments, a privilege fragment and
     * a comment fragment, refer to the recreated pager, so restored fragments are attached to the
     * new ViewPager.
     */
    @Test
    public void recreatedScreensReuseTheirFragments() throws Exception {
        ActivityController<VestMainActivity> main = Robolectric.buildActivity(VestMainActivity.class).setup();
        started.add(main);
        main.get().switchFragment(2);
        main.recreate();
        assertEquals(List.of(main.get().homeFragment), main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container && f.isVisible() || f instanceof VestHomeFragment).collect(Collectors.toList()));
        ActivityController<VestVipActivity> vip = Robolectric.buildActivity(VestVipActivity.class).setup();
        started.add(vip);
        vip.recreate();
        ViewPagerForScrollView pager = vip.get().binding.viewPager;
        assertEquals(2, vip.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VestPrivilegeFragment && ((VestPrivilegeFragment) f).viewPager == pager
                        || f instanceof VestCommentFragment && ((VestCommentFragment) f).viewPager == pager).count());
    }

    /**
     * Reads the user's documents in all formats and returns the data array. Tests compare its size
     * and first entry with the adapter.
     */
    private static JsonArray docs(UserBean user) throws Exception {
        return post("api/v1/file/list", user.getToken(), "need_all_format=yes").getAsJsonArray("data");
    }

    /**
     * Creates a blank document for the user and returns its unique_id.
     */
    private static String newDoc(UserBean user) throws Exception {
        return post("api/v1/file/create_blank_doc_file", user.getToken(), "").getAsJsonObject("data").get("unique_id").getAsString();
    }

    /** Taps a row, or with a menu id its more button and then that item of the popup. */
    private static void clickRow(RecyclerView list, int position, Integer menuId) {
        // Measures and lays out the list at 720x1280 so view holders exist for the tapped
        // positions. Without a layout pass, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (menuId == null) {
            row.performClick();
        } else {
            row.findViewById(R.id.iv_more).performClick();
            ((VestMyExcelAdapter) list.getAdapter()).popupWindow.getContentView().findViewById(menuId).performClick();
        }
    }

    /**
     * Both a tab's icon and its label switch fragments. tabHome shows myFragment with currentIndex
     * 1, labelThird shows mineFragment, and iconSecond returns to homeFragment. The home title
     * text also switches to myFragment.
     */
    @Test
    public void tabsSwitchBetweenHomeDocumentsAndMine() throws Exception {
        VestMainActivity a = vest();
        assertTrue(a.homeFragment.isVisible());
        a.binding.tabHome.performClick();
        settle();
        assertEquals(1, a.currentIndex);
        assertTrue(a.myFragment.isVisible());
        assertFalse(a.homeFragment.isVisible());
        a.binding.labelThird.performClick();
        settle();
        assertTrue(a.mineFragment.isVisible());
        a.binding.iconSecond.performClick();
        settle();
        assertTrue(a.homeFragment.isVisible());
        assertFalse(a.mineFragment.isVisible());
        a.homeFragment.mDataBinding.titleText.performClick();
        settle();
        assertTrue(a.myFragment.isVisible());
    }

    /**
     * The first back press is consumed and only shows the toast. A second press straight after
     * finishes the activity.
     */
    @Test
    public void doubleBackLeaves() throws Exception {
        VestMainActivity a = vest();
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    /**
     * Creates six documents and converts the first to PDF. Home then lists five, with the PDF
     * first. Tapping the PDF only toasts and opens no dialog. Tapping row 1 opens a dialog whose
     * confirm starts WebActivity with that row's unique_id.
     */
    @Test
    public void homeShowsFiveNewestAndOpensEditor() throws Exception {
        UserBean user = login("vest-home");
        String first = newDoc(user);
        for (int i = 0; i < 5; i++) {
            newDoc(user);
        }
        post("api/v1/file/convert_to_pdf", user.getToken(), "unique_id=" + first);
        VestMainActivity a = vest();
        VestMyExcelAdapter adapter = a.homeFragment.excelAdapter;
        waitFor(() -> adapter.getItemCount() == 5);
        assertEquals("pdf", adapter.getData().get(0).getFile_type());
        clickRow(a.homeFragment.mDataBinding.recyclerView, 0, null);
        settle();
        assertEquals("暂不可编辑", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        clickRow(a.homeFragment.mDataBinding.recyclerView, 1, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(adapter.getData().get(1).getUnique_id(), ((MyExcelBean) editor.getSerializableExtra("excel")).getUnique_id());
    }

    /**
     * All seven documents are listed. With a plain login the tab layout is gone, whereas the photo
     * test expects it visible for a VIP.
     */
    @Test
    public void documentsListsEveryDocument() throws Exception {
        UserBean user = login("vest-documents");
        for (int i = 0; i < 7; i++) {
            newDoc(user);
        }
        VestMainActivity a = vest();
        a.binding.labelHome.performClick();
        VestMyExcelAdapter adapter = a.myFragment.adapter;
        waitFor(() -> adapter.getItemCount() == 7);
        assertEquals(View.GONE, a.myFragment.mDataBinding.tabLayout.getVisibility());
        clickRow(a.myFragment.mDataBinding.listView, 6, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExcelEditDialog);
    }

    /**
     * Copy adds a "(副本)" entry at the top, and the backend then holds two documents. Rename
     * changes the top entry both locally and on the backend. Converting to PDF adds a third entry,
     * which goes first. Deleting that PDF leaves two, with an excel entry on top. The loop deletes
     * the rest, expecting 1 and then 0, after which home shows its list container with no items.
     */
    @Test
    public void rowActionsCopyRenameConvertAndDelete() throws Exception {
        UserBean user = login("vest-rows");
        newDoc(user);
        VestMainActivity a = vest();
        a.binding.tabHome.performClick();
        VestMyExcelAdapter adapter = a.myFragment.adapter;
        RecyclerView list = a.myFragment.mDataBinding.listView;
        waitFor(() -> adapter.getItemCount() == 1);

        clickRow(list, 0, R.id.menu_copy);
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals("新建表格(副本)", adapter.getData().get(0).getName());
        assertEquals(2, docs(user).size());

        clickRow(list, 0, R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.rename_edit)).setText("月报");
        rename.findViewById(R.id.rename_confirm).performClick();
        waitFor(() -> "月报".equals(adapter.getData().get(0).getName()));
        assertEquals("月报", docs(user).get(0).getAsJsonObject().get("name").getAsString());

        clickRow(list, 0, R.id.menu_to_pdf);
        waitFor(() -> adapter.getItemCount() == 3);
        assertEquals("pdf", adapter.getData().get(0).getFile_type());

        clickRow(list, 0, R.id.menu_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals(2, docs(user).size());
        assertEquals("excel", adapter.getData().get(0).getFile_type());
        for (int left = 1; left >= 0; left--) {
            clickRow(list, 0, R.id.menu_delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
            // count is a per-iteration copy because the lambda needs an effectively final value,
            // and left changes.
            int count = left;
            waitFor(() -> adapter.getItemCount() == count);
        }
        waitFor(() -> a.homeFragment.mDataBinding.listContainer.getVisibility() == View.VISIBLE);
        assertEquals(0, a.homeFragment.excelAdapter.getItemCount());
    }

    /**
     * Sharing without VIP starts VipActivity instead. As a VIP, the started intent wraps the real
     * one in EXTRA_INTENT, as a chooser does. The share text ends with the document's url. The
     * xlsx export carries the spreadsheet MIME type and a stream. The PDF export uses
     * application/pdf and turns the backend entry's file_type into pdf.
     */
    @Test
    public void rowExportsAndShareNeedVip() throws Exception {
        UserBean user = login("vest-export");
        newDoc(user);
        VestMainActivity a = vest();
        a.binding.tabHome.performClick();
        VestMyExcelAdapter adapter = a.myFragment.adapter;
        RecyclerView list = a.myFragment.mDataBinding.listView;
        waitFor(() -> adapter.getItemCount() == 1);
        clickRow(list, 0, R.id.menu_share);
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        loginAsVip("vest-export");
        clickRow(list, 0, R.id.menu_share);
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(adapter.getData().get(0).getUrl()));

        clickRow(list, 0, R.id.menu_export);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent file = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", file.getType());
        assertNotNull(file.getParcelableExtra(Intent.EXTRA_STREAM));

        clickRow(list, 0, R.id.menu_export_pdf);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", pdf.getType());
        assertEquals("pdf", docs(user).get(0).getAsJsonObject().get("file_type").getAsString());
    }

    /**
     * As a VIP, the documents tab shows its tab layout. pic.jpg is written into the files dir, and
     * the second home card later passes that same path as outputFilePath. The empty hint starts
     * CameraActivity, which is already finishing when started here. Delivering RESULT_OK then
     * yields an excel document whose name is exactly ten digits and whose sheet text contains
     * "Apple", and an ExcelEditDialog opens. The first home card starts the album with ALBUM set.
     */
    @Test
    public void photoToTableFromDocumentsHintAndHomeCards() throws Exception {
        UserBean user = loginAsVip("vest-ocr");
        VestMainActivity a = vest();
        a.binding.tabHome.performClick();
        settle();
        assertEquals(View.VISIBLE, a.myFragment.mDataBinding.tabLayout.getVisibility());
        writeTablePhoto(new File(a.getFilesDir(), "pic.jpg"));
        a.myFragment.mDataBinding.emptyHintText.performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(start(CameraActivity.class, camera).isFinishing());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // A deadline loop with a 30000 ms limit; each turn advances the main looper 200 ms and
        // sleeps 50 ms. It stops only when both the backend list and the adapter are non-empty.
        long end = System.currentTimeMillis() + 30000;
        while (docs(user).size() == 0 || a.myFragment.adapter.getItemCount() == 0) {
            assertTrue("no document from the photo", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        JsonObject doc = docs(user).get(0).getAsJsonObject();
        assertEquals("excel", doc.get("file_type").getAsString());
        assertTrue(doc.get("name").getAsString().matches("\\d{10}"));
        assertTrue(sheetText(doc.get("url").getAsString()).contains("Apple"));
        assertEquals(View.VISIBLE, a.myFragment.mDataBinding.listView.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExcelEditDialog);

        a.binding.tabSecond.performClick();
        settle();
        a.homeFragment.mDataBinding.firstCardLayout.performClick();
        Intent album = shadowOf(a).getNextStartedActivity();
        assertTrue(album.getBooleanExtra("ALBUM", false));
        a.homeFragment.mDataBinding.secondCardLayout.performClick();
        assertEquals(new File(a.getFilesDir(), "pic.jpg").getPath(), shadowOf(a).getNextStartedActivity().getStringExtra("outputFilePath"));
    }

    /**
     * Picks the quarter card and Alipay, then buys. PayTask.paid is set only around the buy click
     * and reset in finally, so later tests see it false even if the wait fails. Once the order in
     * out_trade_no is marked paid, the result page shows its countdown after the user's
     * vip_expire_time becomes positive, and the backend records a report of price "30".
     */
    @Test
    public void buyVipWithAlipay() throws Exception {
        login("vest-alipay");
        // The pay tests wait for RemoteConfig's initial value before opening a pay screen.
        waitFor(() -> RemoteConfig.getConfig().getInitial() != null);
        VestMainActivity a = vest();
        a.homeFragment.mDataBinding.topLeftImage.performClick();
        VestVipActivity vip = start(VestVipActivity.class, shadowOf(a).getNextStartedActivity());
        vip.binding.quarterCard.performClick();
        vip.binding.alipayOption.performClick();
        PayTask.paid = true;
        try {
            vip.binding.buyButton.performClick();
            waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null);
        } finally {
            PayTask.paid = false;
        }
        Intent result = shadowOf(vip).getNextStartedActivity();
        assertEquals(VestPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(true, server("markPaid", VestMainActivity.out_trade_no));
        VestPayResultActivity page = start(VestPayResultActivity.class, result);
        waitFor(() -> page.binding.countdownLayout.getVisibility() == View.VISIBLE && UserManager.getUser().getVip_expire_time() > 0);
        waitFor(() -> reportedPrice(VestMainActivity.out_trade_no).equals("30"));
    }

    /**
     * Installs a package named com.tencent.mm with one signature so the app finds WeChat
     * installed. prepay_id is cleared first so the wait notices this order rather than an earlier
     * one. After the year card is bought and marked paid, WXPayEntryActivity receives errCode 0,
     * shows v2, and the backend records price "68". Closing the VIP page with confirm finishes it.
     */
    @Test
    public void buyVipWithWeChatReachesTheSharedPayScreen() throws Exception {
        login("vest-wechat");
        waitFor(() -> RemoteConfig.getConfig().getInitial() != null);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        MainActivity.prepay_id = null;
        VestVipActivity vip = start(VestVipActivity.class, null);
        vip.binding.yearCard.performClick();
        vip.binding.buyButton.performClick();
        waitFor(() -> MainActivity.prepay_id != null);
        assertEquals(1, MainActivity.price);
        server("markPaid", MainActivity.prepay_id);
        WXPayEntryActivity pay = start(WXPayEntryActivity.class, new Intent());
        PayResp paid = new PayResp();
        paid.errCode = 0;
        pay.onResp(paid);
        waitFor(() -> pay.v2.getVisibility() == View.VISIBLE);
        waitFor(() -> reportedPrice(MainActivity.prepay_id).equals("68"));
        vip.binding.closeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(vip.isFinishing());
    }

    /** The price of the purchase report (toutiao/callback) the server got for an order, "" if none. */
    private static String reportedPrice(String order) {
        Object server = System.getProperties().get("test.excel.server");
        try {
            Field records = server.getClass().getDeclaredField("records");
            records.setAccessible(true);
            synchronized (server) {
                for (Object r : (List<?>) records.get(server)) {
                    Matcher m = Pattern.compile("order_id=" + order + ",.*price=([\\d.]+)").matcher(r.toString());
                    if (m.find()) {
                        return m.group(1);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return "";
    }

    /**
     * The profile shows "ID:" plus the user id, a renewal label and an expiry ending in "到期". The
     * four items start, in order, the feedback, about, web view and VIP pages. Logging out through
     * the confirm dialog resets the expiry text to "开通会员", and the avatar then starts
     * LoginActivity.
     */
    @Test
    public void mineShowsTheProfileAndOpensItsPages() throws Exception {
        UserBean user = loginAsVip("vest-mine");
        VestMainActivity a = vest();
        a.binding.tabThird.performClick();
        settle();
        VestMineFragment mine = a.mineFragment;
        assertEquals("ID:" + user.getId(), mine.mDataBinding.fourthCountText.getText().toString());
        assertEquals("续费", mine.mDataBinding.secondCountText.getText().toString());
        assertTrue(mine.mDataBinding.fifthCountText.getText().toString().endsWith("到期"));
        View[] items = {mine.mDataBinding.firstMenuLayout, mine.mDataBinding.fourthMenuLayout, mine.mDataBinding.thirdMenuLayout, mine.mDataBinding.secondCountText};
        Class<?>[] pages = {VestFeedBackActivity.class, AboutUsActivity.class, X5WebViewActivity.class, VestVipActivity.class};
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            assertEquals(pages[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        // A 4096-byte file gives the cache something to clear; after the clear, the size label
        // reads 0.0B.
        Files.write(new File(a.getCacheDir(), "old.bin").toPath(), new byte[4096]);
        mine.mDataBinding.secondMenuLayout.performClick();
        assertEquals("0.0B", mine.mDataBinding.nameText.getText().toString());

        mine.mDataBinding.fifthMenuLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        settle();
        assertFalse(UserManager.isLogin());
        assertEquals("开通会员", mine.mDataBinding.fifthCountText.getText().toString());
        mine.mDataBinding.avatarImage.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Whitespace-only text in contactEdit only toasts, and the page stays open. The counter
     * follows contactEdit alone, capped at 300: 322 characters show 300/300, and "导出PDF太慢" shows
     * 7/300 whatever inputEdit holds. A valid submit finishes the page and toasts.
     */
    @Test
    public void feedbackIsSentAndAnEmptyOneOnlyToasts() throws Exception {
        login("vest-feedback");
        VestFeedBackActivity page = start(VestFeedBackActivity.class, null);
        page.binding.contactEdit.setText("   ");
        page.binding.submitButton.performClick();
        settle();
        assertEquals("请输入您要反馈的问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        page.binding.contactEdit.setText("慢".repeat(322));
        assertEquals("300/300", page.binding.hintText.getText().toString());
        page.binding.contactEdit.setText("导出PDF太慢");
        page.binding.inputEdit.setText("qq 12345");
        assertEquals("7/300", page.binding.hintText.getText().toString());
        page.binding.submitButton.performClick();
        waitFor(page::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The text of an xlsx the server keeps (its shared strings). */
    private static String sheetText(String url) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new URL(url).openStream())) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.getName().equals("xl/sharedStrings.xml")) {
                    return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /** A photo of a small printed table, drawn at test time. */
    private static void writeTablePhoto(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        String[][] rows = {{"Item", "Qty", "Price"}, {"Apple", "12", "3.50"}, {"Pear", "7", "2.25"}};
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < 3; c++) {
                canvas.drawText(rows[r][c], 30 + c * 200, 55 + r * 55, paint);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
