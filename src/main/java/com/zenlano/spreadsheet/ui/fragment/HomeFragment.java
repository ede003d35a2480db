/*
 * Builds the home screen: a time-of-day greeting, a horizontal hot-search list, category tabs over
 * a pager, and shortcuts to search, import, new spreadsheet and camera capture. initView sets up
 * local state first, then starts the network loads that fill it. The photo path runs from the
 * camera through onActivityResult and its login/VIP gate to runOcrOnPhoto. From there the OCR
 * result is written as an .xlsx file, uploaded with uploadToLeanCloud, turned into a server
 * spreadsheet by createExcelFromUrl, and opened in WebActivity. The loading indicator is shown at
 * the start of this chain, and every failure branch shown here hides it again.
 */
package com.zenlano.spreadsheet.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import app.network.api.RequestManager;
import app.util.ToastUtils;
import app.util.UserManager;
import app.util.UserConfig;
import app.util.CacheUtils;
import app.util.ByteEncoder;
import app.util.FileUtil;
import app.storage.file.io.FileWriteHelper;

import cn.leancloud.LCFile;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.CategoriesBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.databinding.FragmentHomeBinding;
import com.zenlano.spreadsheet.ui.activity.ImportActivity;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.activity.SearchActivity;
import com.zenlano.spreadsheet.ui.activity.VideoActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.activity.WebActivity;
import com.zenlano.spreadsheet.ui.adapter.HotSearchAdapter;
import com.zenlano.spreadsheet.ui.adapter.ViewPagerAdapter;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Tab source list: index 0 is the local "推荐" (recommended) entry with id -1 added in initView,
     * and server categories are appended after it, so pager page i and tab i both map to
     * categories.get(i).
     */
    public List<CategoriesBean> categories;
    /**
     * Shared by reference with hotSearchAdapter. It is cleared and refilled in place when words
     * arrive, and item clicks read from it by position, so replacing the list object would break
     * both.
     */
    public List<String> hotSearchKeywords;
    public HotSearchAdapter hotSearchAdapter;
    /**
     * Default MMKV instance, set in initPresenter before initView runs; the import click handler
     * reads its two first-run flags.
     */
    public MMKV keyValueStore;


    @Override
    public void initPresenter() {
        keyValueStore = MMKV.defaultMMKV();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        setGreetingText(mDataBinding.messageCount);
        setupHotSearchList();
        loadHotSearch();
        // The list must exist before loadCategories, because that callback appends to it. The
        // recommended entry goes in first so that it stays the leftmost tab.
        categories = new ArrayList<>();
        CategoriesBean recommendCategory = new CategoriesBean();
        recommendCategory.setName("推荐");
        recommendCategory.setId(-1);
        categories.add(recommendCategory);
        // Pager and tabs are built only inside the category callback, so until a body with
        // non-null data arrives the pager has no adapter and no tabs show.
        loadCategories();


        // activate is fire-and-forget, so navigation never waits on the server call.
        mDataBinding.navTextOne.setOnClickListener(v -> {
            activate();
            startActivity(SearchActivity.class);
        });
        mDataBinding.bannerIcon.setOnClickListener(v -> {
            Map<String, Object> value = new HashMap<>();
            value.put("banner", "首页Banner点击");
            MobclickAgent.onEventObject(mContext, "Home.banner.CK", value);
            // The tab switch to index 3 happens only when hosted in MainActivity; in any other
            // host the click only logs the analytics event.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).switchFragment(3);
            }
        });
        mDataBinding.contentLayout.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).createExcel();
                activate();
            }
        });
        mDataBinding.headerLayout.setOnClickListener(v -> {
            // decodeBool returns false for a missing key, so on a fresh install both flags are
            // false and the import tutorial video opens first. If either flag is true, the import
            // screen opens directly.
            boolean importVideoSeen = keyValueStore.decodeBool("CACHE_FIRST_IMPORT_FILE");
            boolean wechatFileAccessGranted = keyValueStore.decodeBool("CACHE_TENCENT_WECHAT_FILE");
            if (importVideoSeen || wechatFileAccessGranted) {
                startActivity(ImportActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", "如何导入文件");
                bundle.putString("url", "http://media.example/excel_video/import_to_vest.mp4");
                bundle.putBoolean("isCompel", true);
                startActivity(VideoActivity.class, bundle);
            }
            activate();
        });
        mDataBinding.categoryLayout.setOnClickListener(v -> {
            // The camera saves to the fixed path from getCameraOutputPath, and request code 106
            // routes its result to onActivityResult. Each capture overwrites the previous photo.
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtra("outputFilePath", getCameraOutputPath());
            intent.putExtra("contentType", "general");
            startActivityForResult(intent, 106);
            activate();
        });

        mDataBinding.navTextTwo.setOnClickListener(v -> startActivity(SearchActivity.class));
        mDataBinding.searchBar.setOnClickListener(v -> startActivity(SearchActivity.class));
        mDataBinding.searchIcon.setOnClickListener(v -> CacheUtils.clearCache(mContext));
        mDataBinding.avatarIcon.setOnClickListener(v -> CacheUtils.clearCache(mContext));
    }

    /**
     * Reports a user action to the server. All three callbacks are empty, so success, error
     * response and network failure are all ignored.
     */
    public final void activate() {
        RequestManager.getInstance().activate(new ResultCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches server categories; the body is read in onUnsuccessful. A null body or null data
     * returns early, leaving only the local recommended entry and no tabs. Otherwise the data is
     * appended and setupCategoryTabs builds the pager and navigator.
     */
    public final void loadCategories() {
        RequestManager.getInstance().getCategories(new ResultCallback<BaseResponseBean<List<CategoriesBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<List<CategoriesBean>>> call, Response<BaseResponseBean<List<CategoriesBean>>> response) {

            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<List<CategoriesBean>>> call, Response<BaseResponseBean<List<CategoriesBean>>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                categories.addAll(response.body().getData());
                setupCategoryTabs();
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });
    }


    /**
     * Single shared location: the camera writes the photo here and runOcrOnPhoto reads it back,
     * including after a detour through login or VIP screens.
     */
    public final String getCameraOutputPath() {
        return new File(mContext.getFilesDir(), "pic.jpg").getAbsolutePath();
    }


    /**
     * The first threshold the current hour falls under wins. For example, hour 7 fails < 6 and
     * passes < 8, giving "早上好"; hour 12 gives "中午好"; hour 23 gives "晚上好". Hours 0–23 each match
     * exactly one branch, so the last test always passes.
     */
    public final void setGreetingText(TextView greetingView) {
        Date date = new Date();
        if (date.getHours() < 6) {
            greetingView.setText("Hi 凌晨啦");
        } else if (date.getHours() < 8) {
            greetingView.setText("Hi 早上好");
        } else if (date.getHours() < 11) {
            greetingView.setText("Hi 上午好");
        } else if (date.getHours() < 13) {
            greetingView.setText("Hi 中午好");
        } else if (date.getHours() < 18) {
            greetingView.setText("Hi 下午好");
        } else if (date.getHours() < 24) {
            greetingView.setText("Hi 晚上好");
        }
    }


    /**
     * Fetches hot search words and handles them in onUnsuccessful. Non-null data replaces the
     * contents of hotSearchKeywords in place and is handed to the adapter again.
     * setupHotSearchList must run first, which is the order initView uses.
     */
    public final void loadHotSearch() {
        RequestManager.getInstance().getHotSearchWords(new ResultCallback<BaseResponseBean<List<String>>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<List<String>>> call, Response<BaseResponseBean<List<String>>> response) {
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<List<String>>> call, Response<BaseResponseBean<List<String>>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                if (hotSearchKeywords != null) {
                    hotSearchKeywords.clear();
                }
                hotSearchKeywords.addAll(response.body().getData());
                hotSearchAdapter.setNewData(hotSearchKeywords);
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }
        });
    }

    /**
     * Creates the backing list and adapter together so they share one list, and lays the words out
     * horizontally. A tap opens SearchActivity with the tapped word under "keyword".
     */
    public final void setupHotSearchList() {
        hotSearchKeywords = new ArrayList<>();
        hotSearchAdapter = new HotSearchAdapter(hotSearchKeywords);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.recyclerView.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("keyword", hotSearchKeywords.get(position));
                startActivity(SearchActivity.class, bundle);
            }
        });
    }

    /**
     * Creates one TemplateLowerFragment per category, passing its id under "id", so the
     * recommended page gets -1. The adapter is attached before the navigator is bound, so tab
     * count and page count both come from the same categories list.
     */
    public final void setupCategoryTabs() {
        MagicIndicator magicIndicator = mDataBinding.tabIndicator;
        ViewPagerAdapter fragmentPagerAdapter = new ViewPagerAdapter(getFragmentManager());
        for (int i = 0; i < categories.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", categories.get(i).getId());
            Fragment fragment = new TemplateLowerFragment();
            fragment.setArguments(bundle);
            fragmentPagerAdapter.addFragment(fragment);
        }
        mDataBinding.viewPager.setAdapter(fragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Sets where the selected tab settles when the tab strip scrolls: a quarter of the way
        // across its width.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards the navigator if categories is null, reporting zero tabs.
                if (categories == null) {
                    return 0;
                }
                return categories.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                // Same green as the selected title colour, so the underline and the active tab
                // text match.
                linePagerIndicator.setColors(Color.parseColor("#36D17D"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(categories.get(index).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#36D17D"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title view, so tapping tab i selects page i.
                        mDataBinding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes, not only with tab taps.
        ViewPagerHelper.bind(magicIndicator, mDataBinding.viewPager);
        mDataBinding.viewPager.setCurrentItem(0);
    }

    /**
     * Request code 106 serves the camera and the login and VIP screens alike. After either screen
     * returns OK, this method runs again and repeats the checks against the photo still at the
     * fixed path. For example, with bool_pre 1 and no login, the login screen opens. After login
     * returns OK, a user with vip_expire_time 0 goes to the VIP screen. Once that returns OK with
     * a nonzero expiry, OCR runs. With bool_pre other than 1, OCR runs at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            // VIP users on the xiaomi and huawei channels skip the login and VIP checks
            if (!TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel()) && !TextUtils.equals("huawei", MyApplication.getInstance().getChannel())
                    || UserConfig.getConfig() == null || UserConfig.getConfig().getVip_state() == 0) {
                // Each branch returns before OCR, so recognition waits for the next RESULT_OK with
                // code 106.
                if (MainActivity.bool_pre == 1 && !UserManager.isLogin()) {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(loginIntent, 106);
                    return;
                } else if (MainActivity.bool_pre == 1) {
                    if (UserManager.getUser() == null || UserManager.getUser().getVip_expire_time() == 0) {
                        Intent intent = new Intent(mContext, VipActivity.class);
                        startActivityForResult(intent, 106);
                        return;
                    }
                }
            }
            runOcrOnPhoto();
        }
    }

    /**
     * Shows the loading indicator, then reads the photo, Base64-encodes it and sends it for
     * recognition. A read or encode error goes to the catch, which hides the indicator and shows
     * the "文件读取失败" toast.
     */
    public void runOcrOnPhoto() {
        ((BaseActivity) getActivity()).showLoading("");
        try {
            String photoPath = getCameraOutputPath();
            byte[] photoBytes = FileUtil.readFileBytes(photoPath);
            String photoBase64 = ByteEncoder.encode(photoBytes);
            RequestManager.getInstance().recognizeTextOcr(photoBase64, new ResultCallback<BaseResponseBean<String>>() {
                @Override
                public void onSuccess(Call<BaseResponseBean<String>> call, Response<BaseResponseBean<String>> response) {
                    ((BaseActivity) getActivity()).dismissLoading();
                }

                @Override
                public void onUnsuccessful(Call<BaseResponseBean<String>> call, Response<BaseResponseBean<String>> response) {
                    // The data is treated as a Base64 spreadsheet. It is decoded and written to
                    // Download/ocr.xlsx under the app's external files directory, replacing any
                    // earlier result.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getData())) {
                        String savePath = mContext.getExternalFilesDir(null) + "/Download/ocr" + ".xlsx";
                        File file = new File(savePath);
                        String data = response.body().getData();
                        FileWriteHelper.writeBytes(file, Base64.decode(data, Base64.DEFAULT), result -> {
                        });
                        // The upload is scheduled 2000 ms later on a Handler rather than started
                        // from the write callback, which is empty.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Not once the screen is gone: its callbacks need the activity.
                                if (isAdded()) {
                                    uploadToLeanCloud(savePath);
                                }
                            }
                        }, 2000);
                    } else {
                        // Missing or empty data only hides the indicator; no message is shown.
                        dismissLoading();
                    }
                }

                @Override
                public void onFailure(Call<?> call, Throwable t) {
                    ((BaseActivity) getActivity()).dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ((BaseActivity) getActivity()).dismissLoading();
            ToastUtils.show("文件读取失败");
        }
    }


    /**
     * Uploads the saved file to LeanCloud under the name "ocr.xlsx" and passes the resulting
     * hosted URL on. A FileNotFoundException when the file is not present and an upload error take
     * the same path: hide the indicator and show the retry toast.
     */
    public final void uploadToLeanCloud(String savePath) {
        try {
            LCFile file = LCFile.withAbsoluteLocalPath("ocr.xlsx", savePath);
            file.saveInBackground().subscribe(new Observer<LCFile>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(LCFile lcFile) {
                    // The name is whole seconds since the epoch; for example, 12345678 ms gives
                    // "12345".
                    createExcelFromUrl(String.valueOf(System.currentTimeMillis() / 1000), lcFile.getUrl(), "excel");
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e("LeanCloud", "onError" + throwable.toString());
                    ((BaseActivity) getActivity()).dismissLoading();
                    ToastUtils.show("文件加载失败，请稍后重试");
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ((BaseActivity) getActivity()).dismissLoading();
            ToastUtils.show("文件加载失败，请稍后重试");
        }
    }


    /**
     * Asks the server to create a spreadsheet from the uploaded URL. When data comes back, it
     * broadcasts a refresh event and opens the result in WebActivity. A null body, null data or
     * network failure shows the retry toast.
     */
    public final void createExcelFromUrl(String filename, String url, String type) {
        RequestManager.getInstance().createFileFromUrl(filename, url, type, new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                ToastUtils.show("文件加载失败，请稍后重试");
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    ToastUtils.show("文件加载失败，请稍后重试");
                    return;
                }
                // The event goes out before the editor opens, so any subscriber to
                // EVENT_UPDATE_MY_EXCEL can reload its list with the new file.
                EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
                MyExcelBean myExcelBean = response.body().getData();
                Bundle bundle = new Bundle();
                bundle.putSerializable("excel", myExcelBean);
                // The editor title is the server's name for the file, not the seconds-based name
                // sent in the request.
                bundle.putString("title", myExcelBean.getName());
                bundle.putBoolean("blank", false);
                bundle.putInt("editPosition", 0);
                startActivity(WebActivity.class, bundle);
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                ToastUtils.show("文件加载失败，请稍后重试");
            }
        });
    }
}
