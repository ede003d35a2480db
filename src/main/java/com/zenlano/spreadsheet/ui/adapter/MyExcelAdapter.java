/*
 * Lists the user's spreadsheets, documents and PDFs. Each row's "more" button opens a bottom popup
 * with open, share, export, delete, rename, copy and download actions. Tapping that button stores
 * the row's bean and position in fields that every later action reads, so the popup always follows
 * that tap. Open, share and export check login and VIP status. While isVip is false they are
 * parked in flags behind a loading dialog and replayed by onVipStateChanged. Results of the copy
 * and PDF-conversion server calls reach the host through MyExcelActionListener.
 */
package com.zenlano.spreadsheet.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import app.common.lib.util.DateUtil;
import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.shared.base.ui.dialog.DeleteDialog;
import app.shared.base.ui.dialog.LoadingDialog;
import app.shared.base.ui.dialog.RenameDialog;
import app.util.ExcelNavigator;
import app.util.ToastUtils;
import app.util.UserConfig;
import app.util.UserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyExcelAdapter extends BaseQuickAdapter<MyExcelBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * activity is used only to dim and restore its window; context inflates views, builds dialogs
     * and launches screens.
     */
    private Activity activity;
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Bean and adapter position of the row whose menu was opened last; position stays -1 until a
     * row is tapped, and onClick ignores menu taps while it is -1.
     */
    private MyExcelBean myExcelBean;
    private int position = -1;
    private TranslateAnimation animation;
    private LoadingDialog loadingDialog;
    /**
     * Starts true, so actions run at once until onVipStateChanged reports otherwise; even then the
     * action methods still run validateVipStatus.
     */
    private boolean isVip = true;
    /**
     * Each flag marks one action waiting for a VIP update: onClick sets it while isVip is false,
     * and onVipStateChanged clears it after running the action.
     */
    private boolean isOpen;
    private boolean isShare;
    private boolean isExport;
    /**
     * True while an export waits on downloadFile, so that download's success exports the file
     * instead of calling onExported. A failed download clears it.
     */
    private boolean isExporting;
    private MyExcelActionListener listener;

    public MyExcelAdapter(Activity activity, Context context, @Nullable List<MyExcelBean> data) {
        super(R.layout.item_my_excel, data);
        this.activity = activity;
        this.context = context;
        initAnimation();
    }

    private void startActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    private void shareFile() {
        if (!validateVipStatus()) {
           return;
        }
        ExcelNavigator.shareExcel(context, myExcelBean);
    }

    private void openFile() {
        if (!validateVipStatus()) {
            return;
        }
        ExcelNavigator.openExcel(context, myExcelBean);
    }

    private void confirmDelete() {
        // The dialog receives the file's unique id; the row is removed only when the dialog
        // reports success.
        DeleteDialog deleteDialog = new DeleteDialog(context, myExcelBean.getUnique_id());
        deleteDialog.show();
        deleteDialog.setCallback(new DeleteDialog.DeleteCallback() {
            @Override
            public void success() {
                // If the stored position no longer falls inside the list, the removal is skipped
                // but the listener is still notified.
                if (position < getData().size()) {
                    remove(position);
                }
                // 通知外部更新数据
                if (listener != null) {
                    listener.delete();
                }
            }
        });
    }

    private void showLoadingDialog() {
        // The dialog is created once and reused, so a second deferred action does not show it
        // again while it is up.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("");
            loadingDialog.show();
        }
    }

    private void showPopupMenu(View view) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_excel, null);
        // PDF files get their own menu layout; for them the excel layout inflated above is
        // discarded.
        if (TextUtils.equals("pdf", myExcelBean.getFile_type())){
            popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_pdf, null);
        }
        popupView.measure(0, 0);
        // Full width and content height; focusable, so the back key and outside taps close the
        // popup.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams. MATCH_PARENT, ViewGroup.LayoutParams. WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // 初始化 PopupWindow 中的 UI 元素并设置点击事件
        View tvRename = popupView.findViewById(R.id.tv_rename);
        View tvShare = popupView.findViewById(R.id.tv_share);
        View tvCopy = popupView.findViewById(R.id.tv_copy);
        View tvOpen = popupView.findViewById(R.id.tv_open);
        View tvExport = popupView.findViewById(R.id.tv_export);
        View tvDownload = popupView.findViewById(R.id.tv_download);
        View tvDel = popupView.findViewById(R.id.tv_del);

        // 设置点击事件监听器
        tvOpen.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        tvExport.setOnClickListener(this);
        // Rename, copy and download get listeners only for non-PDF files, so in the PDF menu those
        // items do nothing.
        if (!TextUtils.equals("pdf", myExcelBean.getFile_type())){
            tvRename.setOnClickListener(this);
            tvCopy.setOnClickListener(this);
            tvDownload.setOnClickListener(this);
        }

        // 当 PopupWindow 关闭时还原透明度
        popupWindow.setOnDismissListener(() -> restoreWindow());

        // Shown at the bottom of the tapped view's window, then slid up by the shared animation,
        // which dims the window when it ends; dismissing restores it.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupView.startAnimation(animation);
    }

    private void showRenameDialog() {
        RenameDialog renameDialog = new RenameDialog(context, myExcelBean.getUnique_id());
        renameDialog.show();
        renameDialog.setDefaultName(myExcelBean.getName());
        renameDialog.setRenameCallback(new RenameDialog.RenameCallback() {
            @Override
            public void onConfirm(MyExcelBean renamedBean) {
                setData(position, renamedBean);
                // 通知外部更新数据
                if (listener != null) {
                    listener.onRenamed();
                }
            }
        });
    }

    private void downloadFile() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading("");
        }
        // Asks the server for a PDF conversion. The converted bean is read in onUnsuccessful: with
        // non-null data it is exported if an export is pending, otherwise onExported is called. A
        // response without data changes nothing, including isExporting.
        RequestManager.getInstance().convertToPdf(myExcelBean.getUnique_id(), new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() != null && response.body().getData()!=null) {
                    if (isExporting){
                        ExcelNavigator.exportExcel(context, response.body().getData());
                        isExporting = false;
                    } else {
                        // 通知外部更新数据
                        if (listener != null) {
                            listener.onExported();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                isExporting = false;
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                isExporting = false;
            }
        });
    }

    private void exportFile() {
        if (!validateVipStatus()) {
            return;
        }
        // Set before branching so the conversion callback knows the result is for an export. The
        // PDF branch exports directly without a server call and clears it at once.
        isExporting = true;
        if (TextUtils.equals("pdf", myExcelBean.getFile_type())) {
            ExcelNavigator.exportExcel(context, myExcelBean);
            isExporting = false;
        } else {
            downloadFile();
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // 点击任何菜单项后关闭PopupWindow
        popupWindow.dismiss();

        // Dismissing the popup first restores the window; the action then runs only if a row was
        // selected.
        if (myExcelBean != null && position != -1) {
            // 集中处理所有与文件操作相关的逻辑
            switch (v.getId()) {
                // While isVip is false, share, open and export set their pending flag and show the
                // loading dialog instead of running. Delete, rename, download and copy run at once
                // with no VIP gate.
                case R.id.tv_share:
                    if (isVip) {
                        shareFile();
                    } else {
                        isShare = true;
                        showLoadingDialog();
                    }
                    break;
                case R.id.tv_open:
                    if (isVip) {
                        openFile();
                    } else {
                        isOpen = true;
                        showLoadingDialog();
                    }
                    break;
                case R.id.tv_del:
                    confirmDelete();
                    break;
                case R.id.tv_export:
                    if (isVip) {
                        exportFile();
                    } else {
                        isExport = true;
                        showLoadingDialog();
                    }
                    break;
                case R.id.tv_rename:
                    showRenameDialog();
                    break;
                case R.id.tv_download:
                    // Uses the same conversion call as export; when no export is pending the
                    // result goes to onExported.
                    downloadFile();
                    break;
                case R.id.tv_copy:
                    duplicateFile();
                    break;
            }
        }
    }

    private void duplicateFile() {
        // Asks the server to copy the file. In onUnsuccessful, a copy with non-null data is
        // inserted at index 0 before the listener is told; onSuccess and onFailure show a
        // copy-failed toast.
        RequestManager.getInstance().copyFile(myExcelBean.getUnique_id(), new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() != null && response.body().getData()!=null) {
                    addData(0,response.body().getData());
                    // 通知外部更新数据
                    if (listener != null) {
                        listener.onDuplicated();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                ToastUtils.show("复制失败");
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                ToastUtils.show("复制失败");
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExcelBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Multiplying by 1000L keeps the product in long arithmetic; a stored value of 90 reaches
        // formatTime as 90000.
        helper.setText(R.id.tv_time, DateUtil.formatTime(item.getCreated_time()*1000L, "yyyy-MM-dd HH:mm:ss"));
        // "excel" gets the spreadsheet icon, "doc" or "docx" the document icon, and any other
        // type, such as "pdf" or null, the PDF icon.
        if (TextUtils.equals("excel", item.getFile_type())) {
            helper.setImageResource(R.id.iv_file, R.mipmap.ic_excel);
        } else {
            if (TextUtils.equals("doc", item.getFile_type())||TextUtils.equals("docx", item.getFile_type())){
                helper.setImageResource(R.id.iv_file, R.mipmap.ic_document);
            } else {
                helper.setImageResource(R.id.iv_file, R.mipmap.ic_pdf);
            }
        }

        // Both fields are set before showPopupMenu, because it reads myExcelBean to choose the
        // layout and onClick uses both.
        helper.getView(R.id.iv_more).setOnClickListener(v -> {
            myExcelBean = item;
            position = helper.getAdapterPosition();
            showPopupMenu(v);
        });
    }

    // 抽象出来的 VIP 校验方法
    private boolean validateVipStatus() {
        // 小米渠道且用户已是会员时跳过检查
        boolean shouldSkipVipCheck = TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel())
                && (UserConfig.getConfig() != null && UserConfig.getConfig().getVip_state() != 0);

        // 如果不满足跳过VIP检查的条件，则进行正常的VIP状态检查
        if (!shouldSkipVipCheck) {
            // The check is skipped for the "xiaomi" channel when the config's vip_state is
            // non-zero. Otherwise a logged-out user is sent to LoginActivity and a logged-in
            // non-VIP user to VipActivity, and both cases return false so the caller stops.
            if (!UserManager.isLogin()) {
                startActivity(LoginActivity.class);
                return false; // 未登录返回false
            } else if (!UserManager.isVip()) {
                startActivity(VipActivity.class);
                return false; // 非VIP返回false
            }
        }

        return true; // VIP状态正常返回true
    }

    public void setItems(List<MyExcelBean> items) {
        setNewData(items);
    }

    public List<MyExcelBean> getItems() {
        return getData();
    }

    // 设置监听器的方法
    public void setDeleteListener(MyExcelActionListener listener) {
        // Registers the one listener for all four MyExcelActionListener callbacks; a later call
        // replaces it.
        this.listener = listener;
    }

    // 定义监听器接口
    public interface MyExcelActionListener {
        /**
         * delete fires after a confirmed delete, onRenamed after a rename, onDuplicated after a
         * copy is inserted, and onExported after a conversion with no export pending.
         */
        void delete();
        void onRenamed();
        void onDuplicated();
        void onExported();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Built once in the constructor and reused for every popup. It slides the content up from one
     * parent height below into place over 200 ms, accelerating.
     */
    private void initAnimation() {
        // 初始化动画
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                dimWindow();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Sets the activity window's alpha to 0.3 behind the popup, which is a separate window and
     * stays opaque; restoreWindow puts it back to 1.0.
     */
    private void dimWindow() {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        activity.getWindow().setAttributes(layoutParams);
    }

    private void restoreWindow() {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Called by the host with the latest VIP state. When the state is true, pending actions run in
     * the order open, share, export, and each flag is cleared. When it is false, the flags stay
     * set and the loading dialog stays up. Open and share reload the bean from the stored position
     * if it is still in range; export uses myExcelBean as it is.
     */
    public void onVipStateChanged(boolean isVip) {
        this.isVip = isVip;
        if (isVip && isOpen) {
            if (position >= 0 && position < getData().size()) {
                myExcelBean = getData().get(position);
            }
            dismissLoadingDialog();
            openFile();
            isOpen = false;
        }
        if (isVip && isShare) {
            if (position >= 0 && position < getData().size()) {
                myExcelBean = getData().get(position);
            }
            dismissLoadingDialog();
            shareFile();
            isShare = false;
        }
        if (isVip && isExport) {
            dismissLoadingDialog();
            exportFile();
            isExport = false;
        }
    }
}
