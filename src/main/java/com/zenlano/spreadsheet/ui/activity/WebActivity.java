/*
 * Hosts a spreadsheet's web editor in a WebView created at runtime and links the page's save step
 * to server-side save tracking. Back, and each save-based menu item, first runs the page's
 * saveFile() script. On the back path the script callback asks the server to save, posts the list
 * update and closes; menu items pass the script result to callback objects that are given this
 * activity. After a save request, a one-second timer polls the document's info until save_success
 * is "true". That result, or a matching EVENT_UPDATE_EDIT_EXCEL event, runs whichever pending
 * action flag is set: PDF fetch, open in app, open externally or finish.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.util.DownloadUtil;
import app.util.ExcelNavigator;
import app.util.ActivityStyler;
import app.util.ToastUtils;
import app.util.UserManager;
import app.util.UserConfig;
import app.shared.base.ui.dialog.LoadingDialog;
import app.web.callback.PdfFetchCallback;
import app.web.callback.OpenExternalCallback;
import app.web.callback.OpenInAppCallback;
import app.web.callback.FinishAfterSaveCallback;
import app.web.callback.PdfExportCallback;

import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.databinding.ActivityWebBinding;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * web
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> {
    /**
     * Built once on the first title tap and reused after that; onDestroy dismisses it and drops
     * it.
     */
    private PopupWindow popupWindow;
    //定义平移动画
    private TranslateAnimation slideAnimation;
    //菜单布局
    private View popupView;
    //浏览器
    private WebView webView;
    //标题
    private String title = "";
    //空白文档
    private boolean isBlank = false;
    //文档模型
    private MyExcelBean excelBean;
    //修改标识
    private boolean isModified = false;
    //编辑文档在列表中的位置
    private int editPosition = 0;
    //轮询保存状态的定时器
    private Timer refreshTimer;
    /**
     * Held with refreshTimer so that stopRefreshTimer can cancel both; both are null when no
     * polling runs.
     */
    private TimerTask refreshTask;
    //保存的加载提示
    private LoadingDialog loadingDialog;
    //是否要关闭
    private boolean finishAfterSave = false;
    /**
     * Read in fetchExcelForExport. When set, the converted document is exported and the flag is
     * cleared; otherwise the PDF view is requested and the activity closes.
     */
    private boolean pendingExport = false;
    /**
     * Checked first when a save is confirmed, then pendingOpenInApp, pendingOpenExternal and
     * finishAfterSave in that order; the first of the three pending flags that is set is cleared
     * and returns early, so the others wait.
     */
    private boolean pendingPdfFetch = false;
    private boolean pendingOpenInApp = false;
    private boolean pendingOpenExternal = false;

    /**
     * Set true when a poll reports save success and set false when the back-key save script
     * returns.
     */
    private boolean isSaving;

    /**
     * Returning true after loadUrl keeps every link the page follows inside this WebView instead
     * of handing it to another app.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        // Shows the page's alert text in a native dialog but confirms at once, so the script goes
        // on without waiting for the button; the dialog only informs.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        // The page title is only logged; the header keeps the title passed in the intent.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("WebTitle", "网页标题:" + title);
        }

        // Holds the page's callback until onActivityResult delivers the pick. Returning true tells
        // the WebView that the app will answer, so onFileChooserResult must call the callback
        // once.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            filePathCallback = callback;
            WebActivity.this.openFileChooser();
            return true;
        }
    };

    private final String TAG = WebActivity.class.getSimpleName();
    /**
     * Sent to the media scanner, and returned to the page when a successful chooser result has no
     * intent.
     */
    private Uri photoUri = null;
    /**
     * Lives from onShowFileChooser until onFileChooserResult answers it, then is nulled; null here
     * means no page request is waiting.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Runs on the main thread. Only an EVENT_UPDATE_EDIT_EXCEL carrying a MyExcelBean with the
     * open document's unique id is acted on. It replaces excelBean and then runs the pending
     * action the same way a successful poll in loadExcelById does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        // Null events and empty messages are dropped before the switch, since a switch on a null
        // String throws.
        if (event == null || TextUtils.isEmpty(event.getmMessage())) {
            return;
        }
        switch (event.getmMessage()) {
            case "EVENT_UPDATE_EDIT_EXCEL":
                if (event.getmValue() instanceof MyExcelBean && excelBean != null
                        && TextUtils.equals(excelBean.getUnique_id(), ((MyExcelBean) event.getmValue()).getUnique_id())) {
                    excelBean = (MyExcelBean) event.getmValue();
                    // fetchExcelForExport is asynchronous, so clearing the flag right after the
                    // call only stops a second fetch; the loading dialog stays up until the
                    // conversion answers.
                    if (pendingPdfFetch) {
                        fetchExcelForExport();
                        pendingPdfFetch = false;
                        return;
                    }
                    if (pendingOpenInApp) {
                        dismissLoading();
                        openExcelInApp(excelBean);
                        pendingOpenInApp = false;
                        return;
                    }
                    if (pendingOpenExternal) {
                        dismissLoading();
                        openExcelExternal(excelBean);
                        pendingOpenExternal = false;
                        return;
                    }
                    // finishAfterSave is not cleared here. The centred toast and
                    // EVENT_SWITCH_MY_FRAGMENT with value 1 are posted first, and the activity
                    // closes 4000 ms later.
                    if (finishAfterSave) {
                        dismissLoading();
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.show("保存成功,请到文档中查看");
                        EventBus.getDefault().post(new EventBusMessageEvent("EVENT_SWITCH_MY_FRAGMENT", 1));
                        // The no-argument Handler binds to the current thread's looper, which is
                        // the main thread here because of the subscription mode, so finish runs on
                        // the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 4000);
                    }
                }
            default:
                break;
        }
    }

    /**
     * Reads the launch extras before initView uses them: excel, title, blank and editPosition,
     * with false and 0 when the last two are absent. Without an intent, excelBean stays null and
     * configureWebView loads nothing.
     */
    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
        //获取数据
        Intent intent = getIntent();
        if (intent != null) {
            excelBean = (MyExcelBean) intent.getSerializableExtra("excel");
            title = intent.getStringExtra("title");
            isBlank = intent.getBooleanExtra("blank", false);
            editPosition = intent.getIntExtra("editPosition", 0);
        }
        //事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check stops a repeated call from registering twice, which EventBus
            // rejects with an exception.
            EventBus.getDefault().register(this);
        }
        //初始化MMKV
        MMKV.defaultMMKV();
    }

    /**
     * The WebView is made in code and added to frameLayout, so onDestroy has to remove it and
     * destroy it itself.
     */
    @Override
    public void initView() {
        binding.subtitleText.setText(title);
        //创建WebView
        webView = new WebView(this);
        binding.frameLayout.addView(webView);
        //webview配置
        configureWebView();
        //webview设置
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the chooser started in openFileChooser. With no page callback held
        // there is nothing to answer, so only a toast is shown.
        if (requestCode == 100) {
            if (null == this.filePathCallback) {
                ToastUtils.show("未知错误");
                return;
            }
            onFileChooserResult(resultCode, data);
        }
    }

    /**
     * Unregisters first so that no event lands on a dying activity. Then it removes the WebView
     * from its parent before destroying it, and stops polling so timer ticks no longer query the
     * server.
     */
    @Override
    public void onDestroy() {
        //取消订阅
        EventBus.getDefault().unregister(this);
        //菜单
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        //销毁WebView
        if (webView != null) {
            binding.frameLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        //停止定时器
        stopRefreshTimer();
        super.onDestroy();
    }

    /**
     * Back is always consumed here. A blank document with isModified false closes at once.
     * Otherwise saveFile() runs first, and only its callback saves on the server, posts
     * EVENT_UPDATE_MY_EXCEL with editPosition and finishes. The back image uses this same path and
     * passes a null event.
     */
    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //空白文档未修改，直接退出
            if (!isModified && isBlank) {
                finish();
                return true;
            }
            //先保存文档再关闭web页面
            webView.evaluateJavascript("javascript:saveFile()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The script's return value is ignored. saveExcel's request is sent before
                    // finish; if its answer arrives after destruction, the isDestroyed check there
                    // keeps polling from starting.
                    isSaving = false;
                    //更新文档状态
                    saveExcel();
                    //同步文档列表数据
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", editPosition));
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //绑定事件
    private void bindListeners() {
        // The back image and the hardware back key both go through onKeyDown, so they share the
        // save-then-close path. A title tap opens the menu at the bottom of rootLayout.
        binding.backImage.setOnClickListener(view -> onKeyDown(KeyEvent.KEYCODE_BACK, null));
        binding.titleText.setOnClickListener(view -> showPopupMenu(binding.rootLayout));
    }

    //检查登录和会员权限
    private boolean checkVipAccess() {
        // Login and VIP checks are skipped only when the channel is xiaomi and a config with a
        // nonzero vip_state exists. Example: on another channel, or on xiaomi with vip_state 0, a
        // logged-out user is sent to LoginActivity and a logged-in non-VIP user to VipActivity,
        // and both get false.
        if (!TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel()) || UserConfig.getConfig() == null
                || UserConfig.getConfig().getVip_state() == 0) {
            if (!UserManager.isLogin()) {
                startActivity(LoginActivity.class);
                return false;
            }
            if (!UserManager.isVip()) {
                startActivity(VipActivity.class);
                return false;
            }
        }
        return true;
    }

    // Entry points for the app.web.callback menu callbacks.
    public static boolean callCheckVipAccess(WebActivity activity) {
        return activity.checkVipAccess();
    }

    public static void callSaveFromMenu(WebActivity activity) {
        activity.saveFromMenu();
    }

    /**
     * Nothing in this class resets it, so once true it stays true while the activity lives.
     */
    public static void setFinishAfterSave(WebActivity activity, boolean value) {
        activity.finishAfterSave = value;
    }

    public static void setPendingExport(WebActivity activity, boolean value) {
        activity.pendingExport = value;
    }

    public static void setPendingPdfFetch(WebActivity activity, boolean value) {
        activity.pendingPdfFetch = value;
    }

    public static void setPendingOpenInApp(WebActivity activity, boolean value) {
        activity.pendingOpenInApp = value;
    }

    public static void setPendingOpenExternal(WebActivity activity, boolean value) {
        activity.pendingOpenExternal = value;
    }

    //变暗
    private void dimBackground() {
        // Window alpha 0.3 dims the whole editor behind the menu; this runs when the slide-in
        // animation ends.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //恢复
    private void restoreBackground() {
        // Runs from the popup's dismiss listener, so every way of closing the menu brings alpha
        // back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    //菜单操作：显示加载，关闭菜单并更新文档
    private void saveFromMenu() {
        // The dialog opened here is closed by dismissLoading once a confirmed save or a conversion
        // reaches a pending action that calls it.
        showLoading();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        saveExcel();
    }

    //外部打开文档
    private void openExcelExternal(MyExcelBean document) {
        // This check runs only after the save is confirmed, so a user without access is redirected
        // after waiting for the save.
        if (!checkVipAccess()) {
            return;
        }
        ExcelNavigator.openExcel(this, document);
    }

    //内部打开文档
    private void openExcelInApp(MyExcelBean document) {
        if (!checkVipAccess()) {
            return;
        }
        ExcelNavigator.openInApp(this, document);
    }

    //显示保存中的弹窗
    private void showLoading() {
        // One dialog is reused. The isFinishing and isShowing checks keep it from showing on a
        // closing window or being shown twice.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!this.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.setLoadingText("");
            loadingDialog.show();
        }
    }

    //下载文件
    private void downloadFile() {
        // Uses the url and name of the current excelBean, which an edit event may have replaced;
        // success gives a toast, and failure is only logged.
        DownloadUtil.downloadFile(this, excelBean.getUrl(), excelBean.getName(), new DownloadUtil.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onSuccess(File file) {
                ToastUtils.show("已保存到手机");
            }

            @Override
            public void onFail(String errorInfo) {
                Log.e("Download File Error:", errorInfo);
            }
        });
    }

    //网络请求更新文档，之后轮询保存状态
    private void saveExcel() {
        // Posts the document's unique, user and file ids. Polling is started only from
        // onUnsuccessful, and not once the editor is destroyed; onSuccess and onFailure start
        // nothing.
        RequestManager.getInstance().saveFile(excelBean.getUnique_id(), excelBean.getUser_id(), excelBean.getFile_id(), new ResultCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                if (!isDestroyed()) {
                    startRefreshTimer();
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }
        });
    }

    //网络请求获取文档模型
    private void loadExcelById(String unique_id) {
        // Called from the timer thread once per second. Completion counts only when onUnsuccessful
        // gets data whose save_success is the string "true"; a body without data keeps polling.
        // onSuccess and onFailure both end polling without running any pending action.
        RequestManager.getInstance().getFileInfo(unique_id, new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                stopRefreshTimer();
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                MyExcelBean document = response.body().getData();
                if (TextUtils.equals("true", response.body().getData().getSave_success())) {
                    // Stopping the timer before the pending action stops further ticks; the
                    // priority order matches the event handler above.
                    stopRefreshTimer();
                    isSaving = true;
                    if (pendingPdfFetch) {
                        fetchExcelForExport();
                        pendingPdfFetch = false;
                        return;
                    }
                    if (pendingOpenInApp) {
                        dismissLoading();
                        openExcelInApp(document);
                        pendingOpenInApp = false;
                        return;
                    }
                    if (pendingOpenExternal) {
                        dismissLoading();
                        openExcelExternal(document);
                        pendingOpenExternal = false;
                        return;
                    }
                    if (finishAfterSave) {
                        dismissLoading();
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.show("保存成功,请到文档中查看");
                        EventBus.getDefault().post(new EventBusMessageEvent("EVENT_SWITCH_MY_FRAGMENT", 1));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 4000);
                    }
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                stopRefreshTimer();
            }
        });
    }

    //显示，隐藏菜单
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupMenu(View view) {
        // The window, the animation and every item listener are built once, on the first open, and
        // reused after that. Focusable true with a transparent background lets a touch outside
        // close the menu.
        if (popupWindow == null) {
            //初始化弹出窗口和布局
            popupView = LayoutInflater.from(this).inflate(R.layout.popup_web_menu, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            //初始化动画
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            //从底部滑上来
            slideAnimation.setInterpolator(new AccelerateInterpolator());
            //设定动画时间
            slideAnimation.setDuration(200);
            //动画监听
            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dimBackground();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            //导出PDF
            popupView.findViewById(R.id.exportPdfLayout).setOnClickListener(view1 -> webView.evaluateJavascript("javascript:saveFile()", new PdfExportCallback(WebActivity.this)));
            //导出图片
            popupView.findViewById(R.id.exportImgLayout).setOnClickListener(view1 -> webView.evaluateJavascript("javascript:saveFile()", new PdfFetchCallback(WebActivity.this)));
            //打开文档
            popupView.findViewById(R.id.openFileLayout).setOnClickListener(view1 -> webView.evaluateJavascript("javascript:saveFile()", new OpenExternalCallback(WebActivity.this)));
            //表格图画
            popupView.findViewById(R.id.openImgLayout).setOnClickListener(view1 -> webView.evaluateJavascript("javascript:saveFile()", new OpenInAppCallback(WebActivity.this)));
            //移动文档
            popupView.findViewById(R.id.moveFileLayout).setOnClickListener(view1 -> webView.evaluateJavascript("javascript:saveFile()", new FinishAfterSaveCallback(WebActivity.this)));
            //保存到本地
            popupView.findViewById(R.id.downloadLayout).setOnClickListener(view1 -> {
                // Save-to-phone closes the menu and downloads the current server copy without
                // running saveFile().
                popupWindow.dismiss();
                downloadFile();
            });
            //取消按钮
            popupView.findViewById(R.id.follow_cancel).setOnClickListener(view1 -> popupWindow.dismiss());
            //窗口监听
            popupWindow.setOnDismissListener(() -> restoreBackground());
        }
        //在底部显示菜单
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The slide starts one parent height below (y goes from 1 to 0 of the parent) and lasts
        // 200 ms; the dimming waits for it to end.
        popupView.startAnimation(slideAnimation);
    }

    //开始刷新定时器
    private void startRefreshTimer() {
        // Stopping first keeps only one timer. A cancelled Timer can't be scheduled again, so a
        // new one is made each time.
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // excelBean is read at each tick, so later polls ask for the copy that the event
                // bus last brought.
                loadExcelById(excelBean.getUnique_id());
            }
        };
        if (refreshTimer != null && refreshTask != null) {
            // Delay 0 and period 1000 ms: the first poll runs at once, then once per second on the
            // timer's own thread until stopRefreshTimer.
            refreshTimer.schedule(refreshTask, 0, 1000);
        }
    }

    //打开文件选择器
    private void openFileChooser() {
        // The chooser accepts only openable images, whatever the page's FileChooserParams ask for;
        // the result returns to onActivityResult under code 100.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 100);
    }

    //获取保存信息后的文档模型
    private void fetchExcelForExport() {
        // Uses the current excelBean id. As with polling, only a response with data in
        // onUnsuccessful acts. The dialog closes, then either the returned document is exported
        // (when pendingExport is set, which is then cleared), or EVENT_SWITCH_PDF is posted and
        // the editor closes. Empty data or a failure leaves the dialog showing.
        RequestManager.getInstance().convertToPdf(excelBean.getUnique_id(), new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                dismissLoading();
                if (pendingExport) {
                    pendingExport = false;
                    ExcelNavigator.exportExcel(WebActivity.this, response.body().getData());
                } else {
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_SWITCH_PDF", null));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }
        });
    }

    //隐藏loading弹窗
    public void dismissLoading() {
        // Does nothing when no dialog has been created yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //文件选择器的扫描
    private void scanMediaFile() {
        // Broadcasts a scan request for photoUri so the media store can index that file.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(photoUri);
        sendBroadcast(scanIntent);
    }

    //文件选择器的结果
    private void onFileChooserResult(int resultCode, Intent intent) {
        // Answers the page callback once on every path. A picked uri gives a one-element array,
        // RESULT_OK with no intent falls back to photoUri, and a cancel or an intent without data
        // gives null. Clearing the field afterwards lets onActivityResult tell when no request is
        // waiting.
        Uri[] result = null;
        if (RESULT_OK == resultCode) {
            scanMediaFile();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    result = new Uri[]{
                            uri
                    };
                    filePathCallback.onReceiveValue(result);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                result = new Uri[]{
                        photoUri
                };
                filePathCallback.onReceiveValue(result);
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }


    //web配置
    private void configureWebView() {
        //支持javascript
        WebSettings webSettings = webView.getSettings();
        //支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Wide viewport without overview mode keeps the page's own viewport width instead of
        // zooming out to fit.
        webSettings.setLoadWithOverviewMode(false);
        //支持缩放
        webSettings.setSupportZoom(true);
        // Built-in pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //Web加载模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //进行文件加载的设置
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //以下方法都是为了解决html5 Web Storage的存储问题
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // The app cache goes in the external cache dir with a cap of 1024 * 1024 * 100 =
        // 104,857,600 bytes.
        webSettings.setAppCachePath(getExternalCacheDir().getAbsolutePath());
        webSettings.setAppCacheMaxSize(1024 * 1024 * 100);
        webSettings.setAppCacheEnabled(true);
        //加载url
        if (excelBean != null) {
            // The load starts here only when the intent carried a document; otherwise the view
            // stays empty.
            webView.loadUrl(excelBean.getEdit_url());
        }
    }

    //停止刷新定时器
    private void stopRefreshTimer() {
        // Both parts are null-checked, so calling this when no timer runs, as onDestroy and
        // startRefreshTimer may, changes nothing.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            // purge removes the cancelled tasks from the timer's queue before the reference is
            // dropped.
            refreshTimer.purge();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }
}
