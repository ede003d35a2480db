/*
 * Shows the signed-in user's spreadsheet files from the server in a RecyclerView and swaps between
 * an empty-state tab layout and the list depending on what a load returns. initPresenter registers
 * for EventBus and loads the list, initView wires the adapter and click handlers, and onDestroy
 * unregisters; three EventBus messages, deletes and the camera flow all funnel back into
 * loadExcelList. After each non-empty load, the item at currentPosition is posted as
 * EVENT_UPDATE_EDIT_EXCEL. Tapping the empty hint opens camera capture, and its result passes
 * channel, login and VIP checks before calling the host activity's ocr().
 */
package com.zenlano.spreadsheet.ui.vest.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.core.common.ui.dialog.ExcelEditDialog;
import app.util.ToastUtils;
import app.util.UserConfig;
import app.util.UserManager;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.databinding.VestFragmentMyBinding;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.vest.activity.VestMainActivity;
import com.zenlano.spreadsheet.ui.vest.adapter.VestMyExcelAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的界面
 */
public class VestMyFragment extends BaseFragment<VestFragmentMyBinding> {


    /**
     * Replaced wholesale by each load response that carries data; null until then, and read by
     * index in the item click handler.
     */
    public List<MyExcelBean> excelList;
    public VestMyExcelAdapter adapter;
    /**
     * Index of the item pushed to the editor after each reload; e.g. 2 with a 5-item list posts
     * item 2, with a 2-item list nothing is posted.
     */
    public int currentPosition = 0;
    /**
     * Passed to adapter.setPermitted after every load that carries data; nothing in this class
     * changes it.
     */
    public boolean autoSelect = true;

    /**
     * Each of the three recognised messages ends in a reload; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getmMessage())) {
            if (TextUtils.equals("EVENT_UPDATE_MY_EXCEL", event.getmMessage())) {
                // The value must be an Integer, since it is cast straight to int; without a value
                // the previous position is kept.
                if (event.getmValue() != null)
                    currentPosition = (int) event.getmValue();
                loadExcelList();
            } else if (TextUtils.equals("EVENT_REFRESH_USER", event.getmMessage())) {
                loadExcelList();
            } else if (TextUtils.equals("EVENT_SWITCH_PDF", event.getmMessage())) {
                loadExcelList();
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.vest_fragment_my;
    }

    @Override
    public void initPresenter() {
        // EventBus throws when an already registered subscriber registers again, so the check lets
        // initPresenter run more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        loadExcelList();
    }


    @Override
    public void initView() {
        // excelList may still be null here; later loads hand their data over through setNewData.
        adapter = new VestMyExcelAdapter(getActivity(), mContext, excelList);
        mDataBinding.listView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//表格编辑界面
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转编辑界面
                if (excelList != null && excelList.size() > position) {
                    // PDF entries stop with a toast; the enclosing size check keeps a stale
                    // position from indexing past a list swapped by a reload.
                    if (TextUtils.equals("pdf", excelList.get(position).getFile_type())) {
                        ToastUtils.show("暂不可编辑");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("excel", excelList.get(position));
                    bundle.putString("title", "编辑文档");
                    bundle.putBoolean("blank", false);
                    bundle.putInt("editPosition", position);
                    new ExcelEditDialog(mContext, bundle).show();
                }
            }
        });
        adapter.setDeleteListener(new VestMyExcelAdapter.DeleteListener() {
            @Override
            public void delete() {
                // When the adapter is left empty after a delete, the empty state is shown at once,
                // before the reload answers; a null list leaves the views as they are.
                List<MyExcelBean> myExcelBeans = adapter.getData();
                if (myExcelBeans != null && myExcelBeans.size() <= 0) {
                    mDataBinding.tabLayout.setVisibility(View.VISIBLE);
                    mDataBinding.listView.setVisibility(View.GONE);
                }
                loadExcelList();
            }
        });


        mDataBinding.emptyHintText.setOnClickListener(view -> {//相机扫描界面
            Intent intent = new Intent(mContext, CameraActivity.class);
            // The camera writes its picture to the fixed path, and request code 106 routes the
            // result to onActivityResult.
            intent.putExtra("outputFilePath",
                    getPicPath());
            intent.putExtra("contentType",
                    "general");
            startActivityForResult(intent, 106);

        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login and VIP screens reuse code 106, so returning OK from them runs this same chain
        // again and reaches ocr() once the checks pass.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            // On these two channels a VIP state other than 0 goes straight to ocr(); otherwise
            // these users fall through to the same checks as everyone else.
            if (TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel()) || TextUtils.equals("huawei", MyApplication.getInstance().getChannel())) {
                if (UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() != 0) {
                    if (getActivity() instanceof VestMainActivity) {
                        ((VestMainActivity) getActivity()).ocr();
                    }
                    return;
                }
            }
            // With bool_pre == 1, a user who is not logged in goes to login, and one without a
            // vip_expire_time goes to the VIP screen; in every other case ocr() runs.
            if (MainActivity.bool_pre == 1 && !UserManager.isLogin()) {//是否强制登录
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                startActivityForResult(loginIntent, 106);
            } else if (MainActivity.bool_pre == 1 && (UserManager.getUser() == null || UserManager.getUser().getVip_expire_time() == 0)) {//是否付费
                Intent vipIntent = new Intent(mContext, VipActivity.class);
                startActivityForResult(vipIntent, 106);
            } else if (getActivity() instanceof VestMainActivity) {
                ((VestMainActivity) getActivity()).ocr();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class tears down so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Every capture writes to the same file in internal storage, overwriting the previous picture.
     */
    public final String getPicPath() {
        return new File(mContext.getFilesDir(), "pic.jpg").getAbsolutePath();
    }


    /**
     * The list is applied only in onUnsuccessful; onSuccess and onFailure leave the views
     * unchanged.
     */
    public final void loadExcelList() {
        RequestManager.getInstance().getFileList(new ResultCallback<BaseResponseBean<List<MyExcelBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<List<MyExcelBean>>> call, Response<BaseResponseBean<List<MyExcelBean>>> response) {
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<List<MyExcelBean>>> call, Response<BaseResponseBean<List<MyExcelBean>>> response) {
                // A missing body or data shows the empty state and leaves excelList and the
                // adapter untouched.
                if (response.body() != null && response.body().getData() != null) {
                    excelList = response.body().getData();
                    if (excelList != null && excelList.size() > 0) {//显示列表有数据
                        mDataBinding.tabLayout.setVisibility(View.GONE);
                        mDataBinding.listView.setVisibility(View.VISIBLE);
                        if (excelList != null && currentPosition < excelList.size()) {
                            EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_EDIT_EXCEL", excelList.get(currentPosition)));
                        }
                    } else {//无数据
                        mDataBinding.tabLayout.setVisibility(View.VISIBLE);
                        mDataBinding.listView.setVisibility(View.GONE);
                    }
                    // Runs for empty lists too, so rows from an earlier load are cleared.
                    adapter.setNewData(excelList);
                    adapter.setPermitted(autoSelect);
                } else {
                    mDataBinding.tabLayout.setVisibility(View.VISIBLE);
                    mDataBinding.listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });
    }
}
