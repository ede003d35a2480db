/*
 * Hosts three tab fragments in R.id.container and swaps them with hide/show transactions, keeping
 * each tab icon's selected state and label colour in step. initView builds the starting state, and
 * switchFragment moves between tabs. Both share currentIndex, currentFragment and the fragment
 * tags, so the two must agree. initPresenter registers for EventBus events, which can also switch
 * tabs, and sets up the WeChat API and the X5 browser SDK. It also builds a WebView that onDestroy
 * releases, and handles a press-back-twice exit.
 */
package com.zenlano.spreadsheet.ui.vest.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.ActivityStackManager;
import app.util.ActivityStyler;
import app.util.ToastUtils;

import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.databinding.VestActivityMainBinding;
import com.zenlano.spreadsheet.ui.vest.fragment.VestHomeFragment;
import com.zenlano.spreadsheet.ui.vest.fragment.VestMineFragment;
import com.zenlano.spreadsheet.ui.vest.fragment.VestMyFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.zenlano.spreadsheet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 首页
 */
public class VestMainActivity extends BaseActivity<VestActivityMainBinding> implements View.OnClickListener {
    /**
     * Cached tab fragments; mineFragment stays null until switchFragment(2) first finds or creates
     * it.
     */
    public VestHomeFragment homeFragment;
    public VestMyFragment myFragment;
    public VestMineFragment mineFragment;
    /**
     * The fragment on screen and its index; switchFragment hides the first and returns early when
     * asked for the index it already holds.
     */
    public Fragment currentFragment;
    public int currentIndex;
    /**
     * True only for the 2000 ms after a first back press; a second press in that window exits.
     */
    public boolean isPressedBack;

    public static String prepay_id;
    public static int price = 2;
    public static int priceHigher=1;
    public static int priceCompar=1;
    public static int bool_pre = 1;
    public static String out_trade_no;
    /**
     * Replaced each time initWeChatApi runs.
     */
    public static IWXAPI mWXapi;


    /**
     * Runs on the main thread, so the fragment transaction it starts happens on the UI thread;
     * only the "EVENT_SWITCH_MY_FRAGMENT" message with a non-null value switches, always to index
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent message) {
        if (message != null) {
            if (!TextUtils.isEmpty(message.getmMessage())) {
                if (TextUtils.equals("EVENT_SWITCH_MY_FRAGMENT", message.getmMessage())) {
                    if (message.getmValue() != null) {
                        switchFragment(1);

                    }
                }

            }
        }
    }

    public final void initWeChatApi() {
        // The third argument turns off the SDK's app-signature check; registerApp must get the
        // same id passed to createWXAPI.
        mWXapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWXapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public final void highlightTab(TextView label) {
        label.setTextColor(Color.parseColor("#2A6BEE"));
    }


    public final void dimTab(TextView label) {
        label.setTextColor(Color.parseColor("#A19FA8"));

    }
    /**
     * Created by initWebView and destroyed, then cleared, in onDestroy.
     */
    public WebView webView;

    public final void initWebView() {
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // File access and file-URL access are all turned off, so pages cannot read local files.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // getExternalCacheDir returns null when external storage is unavailable, and then the app
        // cache is left off; the limit is 1024*1024*100 = 104,857,600 bytes.
        if (getExternalCacheDir() != null) {
            String appCachePath = getExternalCacheDir().getAbsolutePath();
            webSettings.setAppCachePath(appCachePath);
            webSettings.setAppCacheMaxSize(1024 * 1024 * 100);
            webSettings.setAppCacheEnabled(true);
        }
        webView.loadUrl("http://docs.example/page/edit_excel?unique_id=981324cbf7d9c5b3aca4d7fb221736decd6a6a4d");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url){
                // Loads every link in the same WebView; returning true tells WebView that the app
                // handled the navigation, so no outside browser is opened.
                view.loadUrl(url);

                return true;
            }
        });

    }


    public final void vibrate() {
        // A 30 ms pulse as tap feedback; the Vibrator call needs the VIBRATE permission.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(30L);
    }
    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.white, true);
        ActivityStyler.setLightStatusBar(this);
        // EventBus throws if the same subscriber registers twice, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MMKV.defaultMMKV();

        initWeChatApi();
        // Allows the X5 core to download over mobile data; it is set before initX5Environment
        // starts.
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {

                // arg0 reports whether the X5 view initialised; it is only logged.
                Log.d("x5", "arg0:" + arg0);

            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        QbSdk.initX5Environment(getApplicationContext(), cb);


    }

    @Override
    public void initView() {

        // The starting state adds myFragment hidden and shows homeFragment at index 0. These tags
        // must match the ones used in switchFragment. A recreated activity gets its tagged
        // fragments back from the FragmentManager: they are reused, and of the tabs in the
        // container only Home is shown.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A restored mineFragment is hidden here too, but the mineFragment field stays null until
        // switchFragment(2) looks it up by its tag.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.container) {
                transaction.hide(restored);
            }
        }
        myFragment = (VestMyFragment) fragmentManager.findFragmentByTag("documentFragment");
        if (myFragment == null) {
            myFragment = new VestMyFragment();
            transaction.add(R.id.container, myFragment, "documentFragment");
        }
        transaction.hide(myFragment);
        homeFragment = (VestHomeFragment) fragmentManager.findFragmentByTag("homeFragment");
        if (homeFragment == null) {
            homeFragment = new VestHomeFragment();
            transaction.add(R.id.container, homeFragment, "homeFragment");
        }
        currentFragment = homeFragment;
        // Must match the fragment shown below, or switchFragment(0) would be skipped or would hide
        // the wrong fragment.
        currentIndex = 0;

        transaction.show(homeFragment);
        // Uses plain commit, unlike switchFragment, because this runs while the activity is being
        // set up.
        transaction.commit();
        // Index 0 uses the "Second" widgets, index 1 the "Home" widgets and index 2 the "Third"
        // widgets, as in switchFragment.
        binding.iconSecond.setSelected(true);
        highlightTab(binding.labelSecond);
        initWebView();
        // All nine views go to onClick, which picks the tab from the view id.
        binding.tabSecond.setOnClickListener(this);
        binding.iconSecond.setOnClickListener(this);
        binding.labelSecond.setOnClickListener(this);
        binding.tabHome.setOnClickListener(this);
        binding.iconHome.setOnClickListener(this);
        binding.labelHome.setOnClickListener(this);
        binding.tabThird.setOnClickListener(this);
        binding.iconThird.setOnClickListener(this);
        binding.labelThird.setOnClickListener(this);



    }


    /**
     * 执行ocr识别
     */
    public void ocr() {
        // Does nothing if the home fragment has not been created yet.
        if (homeFragment != null) {
            homeFragment.recognizeTable();
        }
    }




    @Override
    public void onClick(View v) {
        // Each case groups three ids for one tab and gives index 1, 0 or 2; vibrate runs even when
        // switchFragment returns at once because that tab is already shown.
        switch (v.getId()) {
            case R.id.ll_avip:
            case R.id.tv_avip:
            case R.id.tv_title_avip: {
                vibrate();
                switchFragment(1);
                break;
            }
            case R.id.ll_content:
            case R.id.tv_home:
            case R.id.tv_title_home: {
                vibrate();
                switchFragment(0);
                break;
            }
            case R.id.ll_user:
            case R.id.tv_my:
            case R.id.tv_title_my: {
                vibrate();
                switchFragment(2);

                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // webView is set to null after destroy so that later code does not touch a destroyed view.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }







    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true below consumes every back press, so the default finish never runs; the
        // exit steps run inside try, and any exception is only printed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPressedBack) {
                try {
                    MobclickAgent.onKillProcess(getApplicationContext());
                    ActivityStackManager.getInstance().restartApp(this,Boolean.TRUE);
                    // With false, the task is moved back only when this activity is the root of
                    // its task.
                    moveTaskToBack(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                isPressedBack = true;
                ToastUtils.showRes(R.string.exit_press_again);
                // The reset runs on the looper of the thread that handled the key, and it holds
                // this activity for up to 2 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPressedBack = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * For example, from index 0, switchFragment(2) hides home; mineFragment is null and its tag is
     * not found, so it is created and added as "mineFragment". It is then shown, the Third icon is
     * selected and its label highlighted, and the change is committed.
     */
    public void switchFragment(int index) {
        if (currentIndex == index) {
            return;
        }
        currentIndex = index;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        switch (currentIndex) {
            case 0: {
                // A fragment found by its tag is already in the manager, so it is only cached and
                // shown, not added again.
                if (homeFragment == null) {
                    if (getSupportFragmentManager().findFragmentByTag("homeFragment") != null) {
                        homeFragment = (VestHomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
                    } else {
                        homeFragment = new VestHomeFragment();
                        transaction.add(R.id.container, homeFragment, "homeFragment");
                    }

                }
                currentFragment = homeFragment;
                binding.iconSecond.setSelected(true);
                binding.iconHome.setSelected(false);
                binding.iconThird.setSelected(false);
                highlightTab(binding.labelSecond);
                dimTab(binding.labelHome);
                dimTab(binding.labelThird);

                break;
            }
            case 1: {
                if (myFragment == null) {

                    if (getSupportFragmentManager().findFragmentByTag("documentFragment") != null) {
                        myFragment = (VestMyFragment) getSupportFragmentManager().findFragmentByTag("documentFragment");
                    } else {
                        myFragment = new VestMyFragment();
                        transaction.add(R.id.container, myFragment, "documentFragment");
                    }

                }
                currentFragment = myFragment;
                binding.iconSecond.setSelected(false);
                binding.iconHome.setSelected(true);
                binding.iconThird.setSelected(false);
                dimTab(binding.labelSecond);
                highlightTab(binding.labelHome);
                dimTab(binding.labelThird);

                break;

            }
            case 2: {
                if (mineFragment == null) {

                    if (getSupportFragmentManager().findFragmentByTag("mineFragment") != null) {
                        mineFragment = (VestMineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
                    } else {
                        mineFragment = new VestMineFragment();
                        transaction.add(R.id.container, mineFragment, "mineFragment");
                    }

                }
                currentFragment = mineFragment;
                binding.iconSecond.setSelected(false);
                binding.iconHome.setSelected(false);
                binding.iconThird.setSelected(true);
                dimTab(binding.labelSecond);
                dimTab(binding.labelHome);
                highlightTab(binding.labelThird);


                break;
            }

        }

        // For an index outside 0 to 2, no case runs: the old fragment is hidden and shown again,
        // and currentIndex takes the new value, so a later switch back to the old index is not
        // skipped.
        if (currentFragment != null) {
            transaction.show(currentFragment);
        }
        // Lets a switch after onSaveInstanceState, such as one started by an event, go through
        // instead of throwing, though that change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public int getLayoutId() {
        return R.layout.vest_activity_main;
    }

}
