/*
 * Robolectric tests that drive the login, agreement, VIP purchase and Mine screens through their
 * real views, using AppTestCase's helpers (login, server, waitFor, settle) against the test
 * server. Each test builds activities with Robolectric and clicks bound views. It then settles the
 * main looper, or uses waitFor for replies that arrive asynchronously. WeChat answers come in by
 * building the wxapi entry activities with the Intents WeChat would send, and Alipay's answer
 * follows the static PayTask.paid flag, which @After resets. Static fields such as
 * MainActivity.out_trade_no and prepay_id carry order ids from the app to the test, which then
 * asks the server to mark them paid.
 */
package com.zenlano.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sheet.core.ui.dialog.PrivacyDialog;
import app.util.NativeAdManager;
import app.util.RemoteConfig;
import app.util.UserManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenlano.spreadsheet.bean.UserBean;
import com.zenlano.spreadsheet.ui.activity.AboutUsActivity;
import com.zenlano.spreadsheet.ui.activity.FeedBackActivity;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.activity.PayResultActivity;
import com.zenlano.spreadsheet.ui.activity.PrivacyActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.fragment.CommentFragment;
import com.zenlano.spreadsheet.ui.fragment.MineFragment;
import com.zenlano.spreadsheet.ui.fragment.PrivilegeFragment;
import com.zenlano.spreadsheet.widget.ViewPagerForScrollView;
import com.zenlano.spreadsheet.wxapi.WXEntryActivity;
import com.zenlano.spreadsheet.wxapi.WXPayEntryActivity;
import com.zenlano.spreadsheet.x5.X5WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/** WeChat login, the agreement pages, buying VIP and the Mine tab. */
public class AccountVipMineTest extends AppTestCase {

    @Before
    public void loadPlans() throws Exception {
        // What MyApplication.onCreate starts; here the server is reachable only once the test has pointed the app at it.
        RemoteConfig.getConfig();
        // The first call starts the fetch. Waiting until getInitial is non-null means every test
        // starts with the remote config loaded.
        waitFor(() -> RemoteConfig.getConfig().getInitial() != null);
    }

    @After
    public void unpaid() {
        // PayTask.paid is static and some tests set it to true, so it is cleared after each test
        // to keep the next one unpaid.
        PayTask.paid = false;
    }

    @Test
    public void loginNeedsTheAgreementAndWeChat() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without the agreement box ticked, the WeChat button only shows a toast.
        login.binding.loginWechat.performClick();
        settle();
        assertEquals("请先阅读和同意隐私政策用户协议", ShadowToast.getTextOfLatestToast());
        login.binding.loginAgreeCheck.performClick();
        // With the box ticked but no WeChat package installed (this test does not call
        // installWeChat), the app shows wechat_not_installed and starts nothing.
        login.binding.loginWechat.performClick();
        settle();
        assertEquals(app().getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The user cancels in WeChat.
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Even a cancel answer makes WXEntryActivity finish at once. The login screen stays open
        // and no user is stored.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, cancel)).setup().get().isFinishing());
        settle();
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void logInWithWeChat() throws Exception {
        installWeChat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.loginAgreeCheck.performClick();
        login.binding.loginWechat.performClick();
        // The auth request goes to WeChat's package, which installWeChat registered with the
        // package manager.
        assertEquals("com.tencent.mm", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "i8-m27";
        resp.state = "skit_wx_login";
        // Building the entry activity with this answer hands the code to the app's login flow.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup().get();
        assertTrue(entry.isFinishing());
        // Login finishes only after the code has been exchanged asynchronously. The assertion then
        // expects the stored nickname to equal the auth code.
        waitFor(login::isFinishing);
        assertTrue(UserManager.isLogin());
        assertEquals("i8-m27", UserManager.getUser().getWechat_nickname());
    }

    @Test
    public void agreementAndPrivacyPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.loginUserAgreement.performClick();
        // The agreement link starts X5WebViewActivity; building it from the started Intent carries
        // over its title and url extras.
        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        assertEquals(app().getString(R.string.text_user_agreement), page.binding.titleText.getText().toString());
        assertTrue(page.binding.webView.getUrl().endsWith("/UserAg.html"));

        Intent intent = new Intent(app(), PrivacyActivity.class).putExtra("title", "隐私政策").putExtra("url", baseUrl());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals("隐私政策", privacy.binding.titleText.getText().toString());
        // PrivacyActivity loads the url extra into its own webView field, so the url comes back
        // unchanged.
        assertEquals(baseUrl(), privacy.webView.getUrl());
        // A tap on the content text opens a PrivacyDialog, and the logo image closes the screen.
        privacy.binding.contentText.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        privacy.binding.logoImage.performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void buyVipWithAlipay() throws Exception {
        login("i8-m29");
        // Makes Alipay's pay call report success for this test.
        PayTask.paid = true;
        // iconThree on the Mine tab opens VipActivity, which is then built from the started
        // Intent.
        openMine().mDataBinding.iconThree.performClick();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        // The plan name comes from the remote config that loadPlans waited for.
        assertEquals("年度会员", vip.binding.yearName.getText().toString());
        vip.binding.alipayCheck.performClick();
        vip.binding.yearLayout.performClick();
        vip.binding.payButton.performClick();
        // After a paid Alipay answer, VipActivity starts PayResultActivity and finishes.
        waitFor(vip::isFinishing);
        Intent result = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());

        // The order number the app left in MainActivity.out_trade_no is marked paid on the server
        // before the result screen checks it.
        server("markPaid", MainActivity.out_trade_no);
        PayResultActivity pay = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        // secondPanel turns visible once the order reads as paid, and the user then becomes VIP
        // asynchronously.
        waitFor(() -> pay.binding.secondPanel.getVisibility() == View.VISIBLE);
        waitFor(UserManager::isVip);
    }

    @Test
    public void buyVipWithWeChatPay() throws Exception {
        installWeChat();
        login("i8-m30");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // payWithWeChat returns the prepay id handed to WeChat, and the server marks that order
        // paid before WeChat's answer arrives.
        String prepayId = payWithWeChat(vip);
        server("markPaid", prepayId);
        // payResp leaves errCode at 0, BaseResp's OK code, so this is a successful WeChat answer.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, payResp(prepayId))).setup().get();
        waitFor(vip::isFinishing);
        // A confirmed payment closes the VIP screen with RESULT_OK and shows v2 on the pay entry
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        assertEquals(View.VISIBLE, pay.v2.getVisibility());
        assertTrue(UserManager.isVip());
        // The expiry time arrives after isVip is already true, so it is awaited separately.
        waitFor(() -> UserManager.getUser().getVip_expire_time() > 0);
    }

    @Test
    public void unpaidOrdersLeaveTheUserUnpaid() throws Exception {
        installWeChat();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Paying while logged out opens LoginActivity first.
        vip.binding.payButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        // The helper signs in directly, and the same VIP screen stays open for the next tap.
        login("i8-unpaid");
        // Alipay answers unpaid.
        vip.binding.alipayCheck.performClick();
        vip.binding.payButton.performClick();
        waitFor(vip::isFinishing);
        // With paid false, the Alipay attempt ends in a toast, the screen finishes, and no result
        // screen starts.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vip).getNextStartedActivity());
        // Alipay's SDK says paid, the server's order is not.
        PayTask.paid = true;
        VipActivity again = Robolectric.buildActivity(VipActivity.class).setup().get();
        again.binding.alipayCheck.performClick();
        again.binding.payButton.performClick();
        waitFor(again::isFinishing);
        // The result screen checks the server's order, which is not paid.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // Because the order is unpaid, the result screen finishes without ever showing
        // secondPanel.
        waitFor(result::isFinishing);
        assertEquals(View.GONE, result.binding.secondPanel.getVisibility());
        // WeChat answers OK, the server's order is not paid.
        VipActivity third = Robolectric.buildActivity(VipActivity.class).setup().get();
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, payResp(payWithWeChat(third)))).setup().get();
        // The entry screen checks the order with the server, shows the failure toast and finishes.
        waitFor(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The user cancels in WeChat.
        PayResp cancel = payResp(payWithWeChat(third));
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Cancelling finishes only the entry activity. Its VIP screen stays open, and no order
        // check runs.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, cancel)).setup().get().isFinishing());
        assertFalse(third.isFinishing());
        settle();
        // After all four attempts the user is still not VIP and has a zero expiry.
        assertFalse(UserManager.isVip());
        assertEquals(0, UserManager.getUser().getVip_expire_time());
    }

    @Test
    public void vipPageExtras() throws Exception {
        // Registers a 60-second media entry with no preparation delay for the promo video's url,
        // so Robolectric's MediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/excel_video/course_to_vest.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The notice ticker fills asynchronously. Text with the expected prefix means its first
        // entry is on screen.
        waitFor(() -> vip.binding.noticeTextView.getText().toString().startsWith("用户 "));
        // The pager opens on page 1, and a click on the indicator tab with the matching text moves
        // it to page 0.
        assertEquals(1, vip.binding.viewPager.getCurrentItem());
        find(vip.binding.magicIndicator, "特权说明").performClick();
        assertEquals(0, vip.binding.viewPager.getCurrentItem());
        // The promo video plays; a tap on it goes full screen, back returns to the small window.
        waitFor(vip.binding.videoView::isPlaying);
        // A DOWN then an UP at the same point make a tap. On the small player it asks for full
        // screen, which shows the exit button.
        vip.videoPlayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        vip.videoPlayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, vip.binding.exitFullScreenButton.getVisibility());
        // While in full screen, back only leaves full screen and keeps the page open.
        vip.onBackPressed();
        assertEquals(View.GONE, vip.binding.exitFullScreenButton.getVisibility());
        vip.binding.closeVideoButton.performClick();
        assertEquals(View.GONE, vip.binding.videoContainer.getVisibility());
        // Closing the video hides its container and stops playback.
        assertFalse(vip.binding.videoView.isPlaying());
        // With the video closed, back asks for confirmation in a dialog, and the confirm button
        // finishes the page.
        vip.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void recreatedVipPageGivesItsPagesThePager() throws Exception {
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup();
        // recreate builds a new activity while the fragment manager restores the old fragments. A
        // count of 2 needs the restored pages to point at the new activity's pager, not the old
        // one.
        c.recreate();
        ViewPagerForScrollView pager = c.get().binding.viewPager;
        assertEquals(2, c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivilegeFragment && ((PrivilegeFragment) f).pager == pager
                        || f instanceof CommentFragment && ((CommentFragment) f).pager == pager).count());
    }

    @Test
    public void mineShowsProfileAndVipState() throws Exception {
        UserBean user = loginAsVip("i8-m32");
        MineFragment mine = openMine();
        // The assertion expects the name passed to loginAsVip to show as the nickname.
        assertEquals("i8-m32", mine.mDataBinding.textFive.getText().toString());
        // textTwo, the log-out entry, is visible only while a user is signed in.
        assertEquals(View.VISIBLE, mine.mDataBinding.textTwo.getVisibility());
        // A VIP user sees the expiry line, which ends with the expiry suffix.
        assertTrue(mine.mDataBinding.textSeven.getText().toString().endsWith(" 到期"));
        // The check is made after two taps on textThree; it must then show UID: followed by the
        // user id.
        mine.mDataBinding.textThree.performClick();
        mine.mDataBinding.textThree.performClick();
        assertEquals("UID:" + user.getId(), mine.mDataBinding.textThree.getText().toString());
    }

    @Test
    public void nativeAdOnMineAnswersNoFill() throws Exception {
        MineFragment mine = openMine();
        settle();
        // After settling, the ad manager's singleton holds Mine's frameLayout as its container. No
        // child is added because the ad request gets no fill.
        assertEquals(mine.mDataBinding.frameLayout, NativeAdManager.getInstance(app()).adContainer);
        assertEquals(0, mine.mDataBinding.frameLayout.getChildCount());
    }

    @Test
    public void clearCache() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "old.bin"))) {
            // 4096 zero bytes should read as 4.0KB: 4096 / 1024 = 4, shown with one decimal.
            out.write(new byte[4096]);
        }
        MineFragment mine = openMine();
        assertEquals("4.0KB", mine.mDataBinding.textOne.getText().toString());
        // layoutTwo clears the cache directory. The label drops to 0.0B and the file is deleted.
        mine.mDataBinding.layoutTwo.performClick();
        assertEquals("0.0B", mine.mDataBinding.textOne.getText().toString());
        assertFalse(new File(app().getCacheDir(), "old.bin").exists());
    }

    @Test
    public void aboutUs() throws Exception {
        MineFragment mine = openMine();
        mine.mDataBinding.layoutThree.performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        // Only the prefix is checked, since the version name depends on the build.
        assertTrue(about.binding.versionText.getText().toString().startsWith(app().getString(R.string.app_name) + " V"));
    }

    @Test
    public void sendFeedback() throws Exception {
        MineFragment mine = openMine();
        mine.mDataBinding.layoutFive.performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        // An empty description is refused before any request, and the screen stays open.
        feedback.binding.submitButton.performClick();
        settle();
        assertEquals("请输入您要反馈的问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // 322 characters still read 300/300, so the field holds at most 300 characters.
        feedback.binding.contentEdit.setText("缺".repeat(322));
        assertEquals("300/300", feedback.binding.countText.getText().toString());
        feedback.binding.contentEdit.setText("导出的PDF缺了一列");
        feedback.binding.submitButton.performClick();
        // The submit reaches the server and its reply comes back asynchronously. Only a saved
        // result closes the screen and leaves the success toast as the latest.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOut() throws Exception {
        login("i8-m36");
        MineFragment mine = openMine();
        // textTwo asks for confirmation first, and the dialog's confirm button logs the user out.
        mine.mDataBinding.textTwo.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        settle();
        assertFalse(UserManager.isLogin());
        // After log-out, the name label goes back to its logged-out prompt and the log-out entry
        // hides.
        assertEquals("点击去登陆", mine.mDataBinding.textFive.getText().toString());
        assertEquals(View.GONE, mine.mDataBinding.textTwo.getVisibility());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static MineFragment openMine() throws Exception {
        // Opens MainActivity and taps its ll_user tab, then settles so the Mine fragment is
        // created. The fragment is returned through MainActivity.mineFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_user).performClick();
        settle();
        return main.mineFragment;
    }

    private static void installWeChat() {
        // Registers a package named com.tencent.mm with Robolectric's package manager, so the app
        // sees WeChat as installed and Intents to it resolve.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        // where WeChat declares its pay screen; the OpenSDK reads it before handing over a PayReq
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Taps pay on the WeChat method and returns the prepay id the app handed to WeChat. */
    private static String payWithWeChat(VipActivity vip) throws Exception {
        // Clearing prepay_id first lets the wait tell this payment's id apart from one left by an
        // earlier tap.
        MainActivity.prepay_id = null;
        vip.binding.payButton.performClick();
        waitFor(() -> MainActivity.prepay_id != null);
        // The pay request must go to WeChat's package, which needs installWeChat to have run.
        assertEquals("com.tencent.mm", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
        return MainActivity.prepay_id;
    }

    private static PayResp payResp(String prepayId) {
        // Only prepayId is set, so errCode stays 0, BaseResp's OK code, unless the caller changes
        // it.
        PayResp resp = new PayResp();
        resp.prepayId = prepayId;
        return resp;
    }

    /** The Intent WeChat sends to the app's wxapi activity with its answer, as the OpenSDK's handleIntent reads it. */
    private static Intent fromWeChat(Class<?> entry, BaseResp resp) {
        Bundle answer = new Bundle();
        // toBundle writes the answer's fields as extras. The extras added after it name WeChat's
        // package and SDK version 1, plus a checksum that the OpenSDK produces from that same
        // version and package.
        resp.toBundle(answer);
        return new Intent(app(), entry).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"));
    }

    /**
     * Depth-first search through children in index order for the first TextView whose text equals
     * text. Returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
