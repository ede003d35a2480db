/*
 * Sets up the app process at startup: onCreate stores the instance in a static field, then runs
 * the remaining setup only when the current process name equals the package name. That setup runs
 * in a fixed order: screen adaptation, logging, the API client, xUtils, Umeng analytics,
 * channel-dependent SDKs, MMKV, remote config and the WeChat API. The channel string, read from
 * the UMENG_CHANNEL manifest metadata, decides whether the Baidu action SDK or the a_2 setup runs.
 */
package com.zenlano.spreadsheet;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import c.e.a.a_2;
import c.e.a.l;
import app.network.api.ApiClient;
import app.util.RemoteConfig;
import app.util.ScreenAdapter;

import com.baidu.mobads.action.BaiduAction;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate before the process check, so it is set in every process of the app.
     */
    public static MyApplication instance;
    /**
     * Created and registered by initWeChat, which runs only inside the main-process branch of
     * onCreate.
     */
    public static IWXAPI mWXapi;
    public String channel = "";//渠道名称

    public static MyApplication getInstance(){
        return instance;
    }

    /**
     * Runs only for the "baidu" channel. The pre-23 branch can report the permission as granted
     * because those system versions grant manifest permissions at install time.
     */
    public final void initBaiduAction(){
        BaiduAction.setPrintLog(false);
        BaiduAction.init(this, 0L,"YOUR_BAIDU_ACTION_SECRET_KEY");
        //激活量优化期决策期的时间范围
        BaiduAction.setActivateInterval(this, 7);
        //低于23的系统直接告知SDK已获得读取手机状态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            BaiduAction.onRequestPermissionsResult(1024, new String[]{
                    Manifest.permission.READ_PHONE_STATE
            }, new int[]{
                    PackageManager.PERMISSION_GRANTED
            });
    }

    /**
     * Runs only for the "toutiaox" channel. It builds an l from an app id and the channel, sets
     * four options on it, and passes it with this context to a_2.n.
     */
    public final void initToutiaoAction(){
        l config = new l("YOUR_APPLOG_APP_ID", getChannel());
        config.Y(0);
        config.W(true);
        config.U(false);
        config.V(true);
        a_2.n(this, config);
    }

    public final void initUmeng(){
        UMConfigure.preInit(getApplicationContext(),"YOUR_UMENG_APP_KEY", getChannel());
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    public final void initWeChat(){
        //注册到微信
        mWXapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWXapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Each call queries PackageManager again; onCreate calls it once per channel check. An unknown
     * package gives the empty string, and a missing key gives whatever getString returns for it.
     */
    public String getChannel(){
        String umeng_channel = "";
        try{
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            umeng_channel = appInfo.metaData.getString("UMENG_CHANNEL");
        }catch (PackageManager.NameNotFoundException e){
            umeng_channel = "";
        }
        return umeng_channel;
    }

    /**
     * Matches Process.myPid against the running app processes and keeps looping until a non-empty
     * name turns up, so the call blocks until then. It returns null only when ActivityManager is
     * unavailable.
     */
    public String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        if (am == null) {
            return null;
        }
        //取不到当前进程名时每隔100毫秒重试
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only in the process named after the package, so any other process of the app skips the
     * setup in onCreate.
     */
    public boolean inMainProcess() {
        return TextUtils.equals(getPackageName(), getProcessName(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Everything in this branch is skipped in other processes, so objects such as mWXapi are
        // not created there.
        if(inMainProcess()) {
            ScreenAdapter.init(this);
            ScreenAdapter.adapt(this, 360.0F, 0, 0);
            LogUtils.getConfig().setLogSwitch(false);

            ApiClient.getInstance().init();

            x.Ext.init(this);
            x.Ext.setDebug(false); // 是否输出debug日志

            initUmeng();

            // The comparison is exact and case-sensitive. A channel of "baidu" runs
            // initBaiduAction, while "Baidu" runs neither branch.
            if(TextUtils.equals("baidu", getChannel())){
                initBaiduAction();
            }
            if(TextUtils.equals("toutiaox", getChannel())){
                initToutiaoAction();
            }

            //初始化MMKV
            MMKV.initialize(this);
            // The VIP screen reads the price plans once when it opens: fetch them at start.
            RemoteConfig.getConfig();
            //注册到微信
            initWeChat();
        }
    }
}
