/*
 * Hosts the main bottom-tab screen. Five groups of tab views map to indexes 0 to 4. switchFragment
 * hides the current fragment, then shows the one for the index, reusing it by tag or creating it,
 * and sets every tab icon and title colour. initPresenter styles the status bar, registers with
 * EventBus and starts the X5 web core. initView builds the first state, with Home shown and the
 * document fragment added but hidden, and creates a WebView that is not added to any layout here.
 * createExcel checks login and VIP depending on channel and config before asking the server for a
 * blank document, and Back must be pressed twice within two seconds to leave.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentTransaction;

import app.network.api.ResultCallback;
import app.network.api.RequestManager;
import app.util.ActivityStackManager;
import app.util.ActivityStyler;
import app.util.ToastUtils;
import app.util.UserManager;
import app.util.UserConfig;

import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.databinding.ActivityMainBinding;
import com.zenlano.spreadsheet.ui.fragment.CourseFragment;
import com.zenlano.spreadsheet.ui.fragment.HomeFragment;
import com.zenlano.spreadsheet.ui.fragment.MineFragment;
import com.zenlano.spreadsheet.ui.fragment.MyFragment;
import com.zenlano.spreadsheet.ui.fragment.TemplateFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.zenlano.spreadsheet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener {

    /**
     * Index of the tab shown: 0 home, 1 template, 2 MyFragment (the avip tab views), 3 course, 4
     * mine. switchFragment compares against it to skip repeated taps.
     */
    public int currentIndex;
    /**
     * The fragment that the next switchFragment call hides first.
     */
    public Fragment currentFragment;
    public HomeFragment homeFragment;
    public TemplateFragment templateFragment;
    public MyFragment myFragment;
    public CourseFragment courseFragment;
    public MineFragment mineFragment;
    /**
     * Set by the first Back press and cleared two seconds later by a posted runnable.
     */
    public boolean exitPending;


    public static String out_trade_no;
    public static String prepay_id;
    public static int price = 2;
    public static int priceCompar = 1;
    public static int priceHigher = 1;
    /**
     * When 1, createExcel sends users who are not logged in to LoginActivity and users who are not
     * VIP to VipActivity. Any other value skips both checks on every channel.
     */
    public static int bool_pre = 1;
    public static IWXAPI mWXapi;
    public static String accessToken;

    /**
     * Lets other screens ask for the MyFragment tab. The message must carry a non-null value even
     * though the value is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getmMessage())) {
            if (TextUtils.equals("EVENT_SWITCH_MY_FRAGMENT", event.getmMessage()) && event.getmValue() != null) {
                switchFragment(2);
            }
        }
    }

    /**
     * Gate before creating a document. On the two named channels, a loaded config with a non-zero
     * vip_state skips all checks. Otherwise, and on every other channel, the checks run only when
     * bool_pre is 1. For example, another channel with bool_pre 1 and a logged-in user who is not
     * VIP opens VipActivity and creates nothing.
     */
    public void createExcel() {
        if (TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel()) || TextUtils.equals("huawei", MyApplication.getInstance().getChannel())) {
            // The empty branch is deliberate flow: a loaded config with vip_state not 0 falls
            // straight through to creation.
            if (UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() != 0) {
            } else if (bool_pre == 1) {
                if (!UserManager.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (!UserManager.isVip()) {
                    startActivity(VipActivity.class);
                    return;
                }
            }
        } else if (bool_pre == 1) {
            if (!UserManager.isLogin()) {
                startActivity(LoginActivity.class);
                return;
            }
            if (!UserManager.isVip()) {
                startActivity(VipActivity.class);
                return;
            }
        }
        // Loading is shown before any network work. The login and VIP redirects above return
        // before this point, so they never show it.
        showLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("create", "创建空白文档按钮点击");
        MobclickAgent.onEventObject(this, "Main.create.CK", map);
        RequestManager.getInstance().createBlankDocFile(new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {

            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                // The editor is opened from this callback when data is present.
                // EVENT_UPDATE_MY_EXCEL is posted first. WebActivity then receives the bean under
                // the key excel, with blank true and editPosition 0. With no data nothing happens.
                if (response.body() != null && response.body().getData() != null) {
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
                    MyExcelBean dataBean = response.body().getData();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("excel", dataBean);
                    bundle.putString("title", "创建文档");
                    bundle.putBoolean("blank", true);
                    bundle.putInt("editPosition", 0);
                    startActivity(WebActivity.class, bundle);
                }

            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // A failed request only shows a toast, and no screen is opened.
                ToastUtils.show("创建失败");
            }
        });
    }

    /**
     * The selected tab title gets this colour and all others get the colour in unhighlightTab.
     * Every switchFragment case calls one of the two for each of the five titles.
     */
    public final void highlightTab(TextView textView) {
        textView.setTextColor(Color.parseColor("#54B564"));
    }

    public final void unhighlightTab(TextView textView) {
        textView.setTextColor(Color.parseColor("#A19FA8"));
    }

    public WebView webView;

    /**
     * Builds a WebView with JavaScript and DOM storage on, file access and file-URL access off,
     * and UTF-8 as the default text encoding. The view is kept in a field so onDestroy can destroy
     * it.
     */
    public final void initWebView() {
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);

        // getExternalCacheDir returns null when shared storage is unavailable. In that case no app
        // cache path, size or enable flag is set.
        if (getExternalCacheDir() != null) {
            String appCacheDir = getExternalCacheDir().getAbsolutePath();
            webSettings.setAppCachePath(appCacheDir);
            // The cap is 1024 * 1024 * 100 = 104,857,600 bytes, that is 100 MB.
            webSettings.setAppCacheMaxSize(1024 * 1024 * 100);
            webSettings.setAppCacheEnabled(true);
        }

        webView.loadUrl("http://api.app.example/page/edit_excel?unique_id=981324cbf7d9c5b3aca4d7fb221736decd6a6a4d");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every navigation is loaded in this same view. Returning true tells WebView the
                // URL was handled here, so no outside app is launched.
                webView.loadUrl(url);
                return true;
            }
        });
    }

    public final void vibrate() {
        // vibrate for 30ms
        Vibrator v = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        v.vibrate(30);
    }

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(MainActivity.this, R.color.white, true);
        ActivityStyler.setLightStatusBar(MainActivity.this);
        // The guard avoids EventBus's exception on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MMKV.defaultMMKV();
        // Lets the X5 core download over mobile data, then starts its initialisation with a
        // callback. The callback only logs whether the view initialised, and nothing here waits
        // for it.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            //x5内核初始化完成回调
            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.d("x5", "arg0:" + arg0);

            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void initView() {
        //开启事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A recreated activity gets its tagged fragments back from the FragmentManager: they are
        // reused, and of the tabs in the container only Home is shown.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.container) {
                transaction.hide(restored);
            }
        }
        // After recreation the tagged fragment is reused rather than added twice. It is hidden
        // either way, so index 2 is ready but not visible.
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("documentFragment");
        if (myFragment == null) {
            myFragment = new MyFragment();
            transaction.add(R.id.container, myFragment, "documentFragment");
        }
        transaction.hide(myFragment);
        // Index 0 must match Home being shown. Otherwise a first tap on Home would hit the early
        // return in switchFragment only by accident, or would hide Home and show it again.
        currentIndex = 0;
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.container, homeFragment, "homeFragment");
        }
        currentFragment = homeFragment;

        transaction.show(homeFragment);
        transaction.commit();
        // Only Home's icon and title are set here. The other tabs keep whatever state the layout
        // gives them until the first switch.
        binding.tvHome.setSelected(true);
        highlightTab(binding.tvTitleHome);

        initWebView();
        // Each tab has three views (container, icon, title), and all of them go to onClick so a
        // tap anywhere on a tab switches it.
        binding.llContent.setOnClickListener(this);
        binding.tvHome.setOnClickListener(this);
        binding.tvTitleHome.setOnClickListener(this);
        binding.llTemplate.setOnClickListener(this);
        binding.tvTemplate.setOnClickListener(this);
        binding.tvTitleTemplate.setOnClickListener(this);
        binding.llAvip.setOnClickListener(this);
        binding.tvAvip.setOnClickListener(this);
        binding.tvTitleAvip.setOnClickListener(this);
        binding.llCourse.setOnClickListener(this);
        binding.tvCourse.setOnClickListener(this);
        binding.tvTitleCourse.setOnClickListener(this);
        binding.llUser.setOnClickListener(this);
        binding.tvMy.setOnClickListener(this);
        binding.tvTitleMy.setOnClickListener(this);

    }

    /**
     * Delegates to the home fragment, and does nothing if it has not been created.
     */
    public void ocr() {
        if (homeFragment != null) {
            homeFragment.runOcrOnPhoto();
        }
    }

    @Override
    public void onClick(View v) {
        // Indexes do not follow the tab order in the layout: the avip views open index 2
        // (MyFragment) and the course views open index 3. Each tap vibrates even when
        // switchFragment then returns early for the current tab.
        switch (v.getId()) {
            case R.id.ll_content:
            case R.id.tv_home:
            case R.id.tv_title_home:
                vibrate();
                switchFragment(0);
                break;
            case R.id.ll_template:
            case R.id.tv_template:
            case R.id.tv_title_template:

                vibrate();
                switchFragment(1);
                break;
            case R.id.ll_course:
            case R.id.tv_course:
            case R.id.tv_title_course:
                vibrate();
                switchFragment(3);
                break;

            case R.id.ll_avip:
            case R.id.tv_avip:
            case R.id.tv_title_avip:
                vibrate();

                switchFragment(2);
                break;

            case R.id.ll_user:
            case R.id.tv_my:
            case R.id.tv_title_my:
                vibrate();
                switchFragment(4);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }



    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Unregisters first so no event arrives during teardown. The WebView is destroyed and the
        // field is nulled so it is not used afterwards.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second Back press while the flag is set reports the process end to analytics,
            // calls restartApp with true and moves the task to the back. Any exception is only
            // printed.
            if (exitPending) {
                try {
                    MobclickAgent.onKillProcess(getApplicationContext());
                    ActivityStackManager.getInstance().restartApp(this, true);
                    moveTaskToBack(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                // tell the user they have to press BACK again to exit
                exitPending = true;
                ToastUtils.showRes(R.string.exit_press_again);

                // after two seconds we will 'cancel' the exit request
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }

            // Back is consumed in both branches, so the default behaviour of finishing the
            // activity never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns early for the current index. Otherwise it hides the current fragment and picks the
     * target: the field first, then a tag lookup, otherwise a new instance added under that tag.
     * It then sets the tab states, shows the target and commits. An index outside 0 to 4 still
     * updates currentIndex, hides the current fragment and then shows it again.
     */
    public void switchFragment(int index) {
        if (currentIndex == index) {
            return;
        }
        currentIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null)
            transaction.hide(currentFragment);
        switch (currentIndex) {
            case 0:
                if (homeFragment == null) {
                    // The tag lookup covers a fragment that survived recreation while its field is
                    // null, so a second copy is never added to the container.
                    if (getSupportFragmentManager().findFragmentByTag("homeFragment") != null) {
                        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
                    } else {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.container, homeFragment, "homeFragment");
                    }
                }
                // Each case selects exactly one tab icon and highlights its title.
                currentFragment = homeFragment;
                //设置底部导航栏
                binding.tvHome.setSelected(true);
                binding.tvAvip.setSelected(false);
                binding.tvCourse.setSelected(false);
                binding.tvTemplate.setSelected(false);
                binding.tvMy.setSelected(false);

                highlightTab(binding.tvTitleHome);
                unhighlightTab(binding.tvTitleAvip);
                unhighlightTab(binding.tvTitleTemplate);
                unhighlightTab(binding.tvTitleCourse);
                unhighlightTab(binding.tvTitleMy);
                break;
            case 1:
                if (templateFragment == null) {
                    if (getSupportFragmentManager().findFragmentByTag("templateFragment") != null) {
                        templateFragment = (TemplateFragment) getSupportFragmentManager().findFragmentByTag("templateFragment");
                    } else {
                        templateFragment = new TemplateFragment();
                        transaction.add(R.id.container, templateFragment, "templateFragment");
                    }
                }
                currentFragment = templateFragment;
                //设置底部导航栏
                binding.tvHome.setSelected(false);
                binding.tvAvip.setSelected(false);
                binding.tvCourse.setSelected(false);
                binding.tvTemplate.setSelected(true);
                binding.tvMy.setSelected(false);

                unhighlightTab(binding.tvTitleHome);
                unhighlightTab(binding.tvTitleAvip);
                unhighlightTab(binding.tvTitleCourse);
                highlightTab(binding.tvTitleTemplate);
                unhighlightTab(binding.tvTitleMy);
                break;
            case 3:
                if (courseFragment == null) {
                    if (getSupportFragmentManager().findFragmentByTag("courseFragment") != null) {
                        courseFragment = (CourseFragment) getSupportFragmentManager().findFragmentByTag("courseFragment");
                    } else {
                        courseFragment = new CourseFragment();
                        transaction.add(R.id.container, courseFragment, "courseFragment");
                    }
                }
                currentFragment = courseFragment;
                //设置底部导航栏
                binding.tvHome.setSelected(false);
                binding.tvAvip.setSelected(false);
                binding.tvCourse.setSelected(true);
                binding.tvTemplate.setSelected(false);
                binding.tvMy.setSelected(false);

                unhighlightTab(binding.tvTitleHome);
                unhighlightTab(binding.tvTitleAvip);
                unhighlightTab(binding.tvTitleTemplate);
                highlightTab(binding.tvTitleCourse);
                unhighlightTab(binding.tvTitleMy);
                break;
            case 2:
                if (myFragment == null) {
                    if (getSupportFragmentManager().findFragmentByTag("documentFragment") != null) {
                        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("documentFragment");
                    } else {
                        myFragment = new MyFragment();
                        transaction.add(R.id.container, myFragment, "documentFragment");
                    }
                }
                currentFragment = myFragment;
                //设置底部导航栏
                binding.tvHome.setSelected(false);
                binding.tvAvip.setSelected(true);
                binding.tvCourse.setSelected(false);
                binding.tvTemplate.setSelected(false);
                binding.tvMy.setSelected(false);

                unhighlightTab(binding.tvTitleHome);
                highlightTab(binding.tvTitleAvip);
                unhighlightTab(binding.tvTitleTemplate);
                unhighlightTab(binding.tvTitleCourse);
                unhighlightTab(binding.tvTitleMy);
                break;
            case 4:
                if (mineFragment == null) {
                    if (getSupportFragmentManager().findFragmentByTag("mineFragment") != null) {
                        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
                    } else {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.container, mineFragment, "mineFragment");
                    }
                }
                currentFragment = mineFragment;
                //设置底部导航栏
                binding.tvHome.setSelected(false);
                binding.tvAvip.setSelected(false);
                binding.tvCourse.setSelected(false);
                binding.tvTemplate.setSelected(false);
                binding.tvMy.setSelected(true);

                unhighlightTab(binding.tvTitleHome);
                unhighlightTab(binding.tvTitleAvip);
                unhighlightTab(binding.tvTitleTemplate);
                unhighlightTab(binding.tvTitleCourse);
                highlightTab(binding.tvTitleMy);

                break;

        }
        // The target is shown in the same transaction that may have added it, so hide, add and
        // show apply together.
        if (currentFragment != null)
            transaction.show(currentFragment);
        // This commit is allowed even after the activity's state has been saved, for example when
        // an EventBus message arrives. A change made then can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }


}
