/*
 * Shows the user's latest spreadsheet records, at most five, in a list and runs a
 * photo-to-spreadsheet flow. Three click targets open a camera screen that writes to one fixed
 * photo path under request code 106. onActivityResult checks the channel, VIP and login state,
 * then recognizeTable sends the photo as base64 to an OCR request and writes the returned base64
 * bytes to an xlsx file. Two seconds later uploadToCloud sends that file through LeanCloud, and
 * saveExcelRecord registers the uploaded URL, posts EVENT_UPDATE_MY_EXCEL and opens the editor
 * dialog. The server results in loadMyExcels, recognizeTable and saveExcelRecord are all handled
 * in the onUnsuccessful callbacks.
 */
package com.zenlano.spreadsheet.ui.vest.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.core.common.ui.dialog.ExcelEditDialog;
import app.util.ByteEncoder;
import app.util.CacheUtils;
import app.util.FileUtil;
import app.util.ToastUtils;
import app.util.UserConfig;
import app.util.UserManager;

import cn.leancloud.LCFile;

import com.blankj.utilcode.util.FileIOUtils;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.databinding.VestFragmentHomeBinding;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestMainActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestVipActivity;
import com.zenlano.spreadsheet.ui.vest.adapter.VestMyExcelAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zenlano.spreadsheet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class VestHomeFragment extends BaseFragment<VestFragmentHomeBinding> {

    /**
     * The same list instance is handed to the adapter. loadMyExcels clears and refills it in
     * place, and item clicks read from it by position. It is created in initView.
     */
    public List<MyExcelBean> myExcels;
    public VestMyExcelAdapter excelAdapter;

    /**
     * 处理事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        // All three recognised messages trigger the same reload. Any other message, or an empty
        // one, is ignored.
        if (event == null) return;
        if (TextUtils.isEmpty(event.getmMessage())) return;
        if (TextUtils.equals("EVENT_UPDATE_MY_EXCEL", event.getmMessage())) {
            loadMyExcels();
        } else if (TextUtils.equals("EVENT_REFRESH_USER", event.getmMessage())) {
            loadMyExcels();
        } else if (TextUtils.equals("EVENT_SWITCH_PDF", event.getmMessage())) {
            loadMyExcels();
        }
    }

    /**
     * Sends a request whose result is ignored in every callback. It runs after each camera launch.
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
            public void onFailure(Call<?> call, Throwable throwable) {

            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.vest_fragment_home;
    }

    @Override
    public void initPresenter() {
        // initPresenter may run more than once, and EventBus rejects a second registration of the
        // same subscriber. This check lets the later calls pass without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // The list and adapter must exist before loadMyExcels runs, because its callback clears
        // and refills them.
        myExcels = new ArrayList<>();
        excelAdapter = new VestMyExcelAdapter(getActivity(), mContext, myExcels);
        excelAdapter.setHideMoreButton(true);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.recyclerView.setAdapter(excelAdapter);
        excelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position that is stale after the list was refilled with fewer
                // rows.
                if (myExcels == null || myExcels.size() <= position) return;
                // Records whose file type is pdf are not opened in the editor; a toast is shown
                // instead.
                if (TextUtils.equals("pdf", myExcels.get(position).getFile_type())) {
                    ToastUtils.show("暂不可编辑");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("excel", myExcels.get(position));
                bundle.putString("title", "编辑文档");
                bundle.putBoolean("blank", false);
                // The clicked row index is passed to the dialog along with the record itself.
                bundle.putInt("editPosition", position);
                new ExcelEditDialog(mContext, bundle).show();
            }
        });
        loadMyExcels();

        mDataBinding.topLeftImage.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("banner", "首页Banner点击");
            MobclickAgent.onEventObject(mContext, "Home.banner.CK", map);

            startActivity(VestVipActivity.class);
        });
        // This card launches the same camera screen as the other two targets and differs only by
        // the extra ALBUM flag set to true.
        mDataBinding.firstCardLayout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CameraActivity.class);
            // All three targets pass getPhotoPath, so every capture overwrites the same file that
            // recognizeTable later reads.
            intent.putExtra("outputFilePath", getPhotoPath());
            intent.putExtra("contentType", "general");
            intent.putExtra("contentType", "general");
            intent.putExtra("ALBUM", true);
            // onActivityResult only acts on this request code, 106.
            startActivityForResult(intent, 106);
            activate();
        });
        mDataBinding.secondCardLayout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtra("outputFilePath", getPhotoPath());
            intent.putExtra("contentType", "general");
            startActivityForResult(intent, 106);
            activate();
        });
        mDataBinding.actionText.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtra("outputFilePath", getPhotoPath());
            intent.putExtra("contentType", "general");
            startActivityForResult(intent, 106);
            activate();
        });
        mDataBinding.titleText.setOnClickListener(v -> {
            if (getActivity() instanceof VestMainActivity) {
                ((VestMainActivity) getActivity()).switchFragment(1);
            }
        });
        mDataBinding.topRightImage.setOnClickListener(v -> {
            CacheUtils.clearCache(mContext);
        });
    }

    /**
     * The timestamp arrives as a string of seconds from uploadToCloud, and type is "excel" there.
     */
    public final void saveExcelRecord(String timestamp, String url, String type) {
        //保存一份到记录
        RequestManager.getInstance().createFileFromUrl(timestamp, url, type, new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                // The saved record is read here; onSuccess does nothing and onFailure says that
                // it failed. Without data, neither the refresh nor the editor happens.
                if (response.body() == null || response.body().getData() == null) return;
                // The update event is posted before the dialog opens. This fragment's own
                // subscriber reloads the list in response.
                EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
                MyExcelBean bean = response.body().getData();
                Bundle bundle = new Bundle();
                bundle.putSerializable("excel", bean);
                bundle.putString("title", bean.getName());
                bundle.putBoolean("blank", false);
                bundle.putInt("editPosition", 0);
                new ExcelEditDialog(mContext, bundle).show();
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
            }

            @Override
            public void onFailure(Call<?> call, Throwable throwable) {
                ToastUtils.show("文件加载失败，请稍后重试");
            }
        });
    }

    /**
     * The file name is fixed, so each capture replaces the previous photo. The camera writes here
     * and recognizeTable reads from here.
     */
    public final String getPhotoPath() {
        //拍照图片的保存地址
        return new File(mContext.getFilesDir(), "pic.jpg").getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera does nothing. LoginActivity and VipActivity are also started with
        // code 106, so returning OK from either one re-enters this method and runs the checks
        // again.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            // Example: on channel "huawei" with a config vip_state of 1, recognition starts at
            // once. Otherwise, when bool_pre is 1, a logged-out user is sent to login, and a user
            // who is missing or has a vip_expire_time of 0 is sent to VIP. When bool_pre is
            // anything else, both checks are skipped.
            if ((TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel()) || TextUtils.equals("huawei", MyApplication.getInstance().getChannel())) && UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() != 0) {
                recognizeTable();
            } else {
                if (MainActivity.bool_pre == 1 && !UserManager.isLogin()) {//是否登录
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 106);
                } else {
                    if (MainActivity.bool_pre == 1 && (UserManager.getUser() == null || UserManager.getUser().getVip_expire_time() == 0)) {
                        startActivityForResult(new Intent(mContext, VipActivity.class), 106);
                    } else {
                        recognizeTable();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replaces the list contents with the first five records from the server response.
     */
    public final void loadMyExcels() {
        RequestManager.getInstance().getFileList(new ResultCallback<BaseResponseBean<List<MyExcelBean>>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<List<MyExcelBean>>> call, Response<BaseResponseBean<List<MyExcelBean>>> response) {
                // Clearing first means an empty or missing response leaves no stale rows behind.
                myExcels.clear();
                excelAdapter.setNewData(myExcels);
                // Missing or empty data shows listContainer with no rows.
                if (response.body() == null || response.body().getData() == null || response.body().getData().size() == 0) {
                    mDataBinding.listContainer.setVisibility(View.VISIBLE);
                    return;
                }
                mDataBinding.listContainer.setVisibility(View.GONE);
                for (int i = 0; i < response.body().getData().size(); i++) {
                    // Example: with 8 records, indices 0 to 4 are added and the loop stops at 5.
                    if (i == 5) break;
                    myExcels.add(response.body().getData().get(i));
                }
                excelAdapter.setNewData(myExcels);
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<List<MyExcelBean>>> call, Response<BaseResponseBean<List<MyExcelBean>>> response) {

            }

            @Override
            public void onFailure(Call<?> call, Throwable throwable) {

            }
        });
    }

    /**
     * Casts the host activity to BaseActivity to show and dismiss the loading indicator, so the
     * host must be a BaseActivity.
     */
    public void recognizeTable() {
        ((BaseActivity) getActivity()).showLoading("");

            try {
                // Any read or encode exception, such as a missing photo file, jumps to the catch
                // block. That block dismisses the loading indicator and shows a toast.
                String imageBase64 = ByteEncoder.encode(FileUtil.readFileBytes(getPhotoPath()));
                RequestManager.getInstance().recognizeTextOcr(imageBase64, new ResultCallback<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(Call<BaseResponseBean<String>> call, Response<BaseResponseBean<String>> response) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }

                    @Override
                    public void onUnsuccessful(Call<BaseResponseBean<String>> call, Response<BaseResponseBean<String>> response) {
                        // If there is no body or empty data, only the loading indicator is
                        // dismissed and nothing is written.
                        if (response.body() == null || TextUtils.isEmpty(response.body().getData())) {
                            dismissLoading();
                            return;
                        }
                        //decode base64 string to byte array
                        //字符串转文件
                        String filePath = mContext.getExternalFilesDir(null).getPath() + "/Download/ocr.xlsx";
                        String base64 = response.body().getData();
                        // The base64 payload from the server is decoded to raw bytes and written
                        // to the file. The write callback is empty.
                        FileIOUtils.writeFileFromBytesByStream(new File(filePath), Base64.decode(base64, Base64.DEFAULT), result -> {

                        });
                        //上传文件到云端
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Not once the screen is gone: its callbacks need the activity.
                                if (isAdded()) {
                                    uploadToCloud(filePath);
                                }
                            }
                        }, 2000);
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable throwable) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ((BaseActivity) getActivity()).dismissLoading();
                ToastUtils.show("文件读取失败");
            }
    }

    public final void uploadToCloud(String filePath) {
        try {
            // The uploaded file is named ocr.xlsx. A missing local file raises
            // FileNotFoundException, which is caught below.
            LCFile file = LCFile.withAbsoluteLocalPath("ocr.xlsx", filePath);
            file.saveInBackground().subscribe(new Observer<LCFile>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(LCFile uploadedFile) {
                    // Converts milliseconds to whole seconds by integer division; for example,
                    // 12345678 ms becomes 12345.
                    long timestamp = System.currentTimeMillis() / 1000;
                    saveExcelRecord(String.valueOf(timestamp), uploadedFile.getUrl(), "excel");
                }

                @Override
                public void onError(Throwable throwable) {
                    // Upload errors are logged, the loading indicator is dismissed, and the same
                    // toast as a failed record save is shown.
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
}
