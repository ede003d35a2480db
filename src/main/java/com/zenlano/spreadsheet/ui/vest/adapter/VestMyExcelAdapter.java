/*
 * Binds a list of spreadsheet, document and pdf file records to list rows and drives a bottom
 * popup menu of actions on one file. Tapping a row's more icon stores that row's item and position
 * in selectedExcel and selectedPosition, and every menu action then reads them. Share and both
 * exports run only while permitted is true. Otherwise the request is kept in a pending flag, and
 * setPermitted(true) replays it later. Copy, rename, delete and pdf conversion go through network
 * calls or dialogs, update the adapter's data and post an update event on the EventBus. The popup
 * slides in and then dims the host activity's window until it is dismissed.
 */
package com.zenlano.spreadsheet.ui.vest.adapter;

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

import com.blankj.utilcode.util.TimeUtils;
import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.util.ExcelNavigator;
import app.util.ToastUtils;
import app.util.UserConfig;
import app.util.UserManager;
import app.shared.base.ui.dialog.RenameDialog;
import app.shared.base.ui.dialog.LoadingDialog;
import app.shared.base.ui.dialog.DeleteDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also serves as the click listener for every popup menu item, so onClick dispatches by view id.
 */
public class VestMyExcelAdapter extends BaseQuickAdapter<MyExcelBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * -1 means no row is chosen, and onClick returns early while it or selectedExcel is unset. The
     * value comes from getAdapterPosition, which can also report -1 for a row that is no longer
     * bound.
     */
    public int selectedPosition = -1;
    //vip之类的是否完成了，完成了允许打开excel
    public boolean permitted = true;
    //未获准时记下的操作，setPermitted(true) 后继续执行
    public boolean pendingShareExcel = false;
    public boolean pendingExportPdf = false;
    public boolean pendingExportExcel = false;
    /**
     * The item whose menu is open, captured from the bound item at tap time; setPermitted may
     * refresh it from getData().
     */
    public MyExcelBean selectedExcel;
    public Context context;
    public boolean hideMoreButton = false;
    public PopupWindow popupWindow;
    public TranslateAnimation slideAnimation;
    /**
     * True while a pdf export waits on conversion. requestPdfConversion uses it to choose between
     * opening the converted file for export and posting EVENT_SWITCH_PDF.
     */
    public boolean busy = false;
    /**
     * Created lazily by showLoadingDialog and then reused; it stays up while a deferred action
     * waits for permission.
     */
    public LoadingDialog loadingDialog;
    /**
     * Its window's alpha is changed by dimWindow and restoreWindow, while context is used for
     * inflating, dialogs and navigation.
     */
    public Activity activity;

    public VestMyExcelAdapter(Activity activity, Context context, @Nullable List<MyExcelBean> data) {
        super(R.layout.vest_item_my_excel, data);
        this.activity = activity;
        this.context = context;
        // Built once here, so every popup reuses the same slide-in animation.
        initAnimation();
    }

    @Override
    public void convert(BaseViewHolder helper, MyExcelBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // created_time is multiplied by 1000, so it is read as seconds; for example, 60 becomes
        // 60000 ms, one minute after the epoch, formatted in the device's time zone.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreated_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        if (TextUtils.equals("excel", item.getFile_type())) {
            helper.setImageResource(R.id.iv_file, R.mipmap.vest_ic_excel);
        } else if (TextUtils.equals("doc", item.getFile_type()) || TextUtils.equals("docx", item.getFile_type())) {
            helper.setImageResource(R.id.iv_file, R.mipmap.vest_ic_doc);
        } else {
            // Any other type, including null or an unknown string, falls back to the pdf icon.
            helper.setImageResource(R.id.iv_file, R.mipmap.vest_ic_pdf);
        }

        // The icon is only ever hidden here. Rows bound while the flag is false leave its
        // visibility unchanged.
        if (hideMoreButton) {
            helper.getView(R.id.iv_more).setVisibility(View.GONE);
        }

        // Each bind sets a fresh listener that captures this row's item. The position is read at
        // tap time, so it reflects later inserts or removals.
        helper.getView(R.id.iv_more).setOnClickListener(v -> {
            selectedExcel = item;
            selectedPosition = helper.getAdapterPosition();
            showMoreMenu(v);
        });
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the guard, so any tap dismisses it, even a rejected one;
        // dismissing also runs restoreWindow through the dismiss listener.
        popupWindow.dismiss();
        if (selectedExcel == null || selectedPosition == -1) {
            return;
        }
        switch (v.getId()) {
            case R.id.menu_copy: {
                copyExcel();
                break;
            }
            case R.id.menu_delete: {
                showDeleteDialog();
                break;
            }
            // Without permission the tap is recorded and a loading dialog is shown.
            // setPermitted(true) then resumes pendingExportExcel as exportExcel.
            case R.id.menu_export: {
                if (permitted) {
                    exportExcel();
                } else {
                    pendingExportExcel = true;
                    showLoadingDialog();
                }
                break;
            }
            case R.id.menu_rename: {
                showEditDialog();
                break;
            }
            // Deferred like export when not permitted; setPermitted(true) resumes pendingExportPdf
            // as exportPdf.
            case R.id.menu_export_pdf: {
                if (permitted) {
                    exportPdf();
                } else {
                    pendingExportPdf = true;
                    showLoadingDialog();
                }
                break;
            }
            // Runs with neither the permitted check nor the login and vip check. busy is not set
            // here, so unless an earlier pdf export is still in flight a good result posts
            // EVENT_SWITCH_PDF.
            case R.id.menu_to_pdf: {
                requestPdfConversion();
                break;
            }
            // This is deferred the same way. pendingShareExcel resumes as shareExcel.
            case R.id.menu_share: {
                if (permitted) {
                    shareExcel();
                } else {
                    pendingShareExcel = true;
                    showLoadingDialog();
                }
                break;
            }
        }
    }

    public final void showLoadingDialog() {
        // Created once and reused. A second deferred tap while the dialog is showing does not show
        // it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showMessage("");
            loadingDialog.show();
        }
    }

    public final void showMoreMenu(View v) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.vest_popup_window_excel, null);
        // pdf files get their own layout. The ids that dispatch to copyExcel, showEditDialog and
        // requestPdfConversion are wired only for other types.
        if (TextUtils.equals("pdf", selectedExcel.getFile_type())) {
            contentView = LayoutInflater.from(context).inflate(R.layout.vest_popup_window_pdf, null);
        }
        // Measuring with unspecified constraints gives the content a size before the popup is
        // shown.
        contentView.measure(0, 0);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
// 设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // These four ids are looked up in both layouts, so each must exist in the pdf layout as
        // well; otherwise findViewById returns null and the call throws.
        contentView.findViewById(R.id.menu_share).setOnClickListener(this);
        contentView.findViewById(R.id.menu_export).setOnClickListener(this);
        contentView.findViewById(R.id.menu_delete).setOnClickListener(this);
        contentView.findViewById(R.id.menu_export_pdf).setOnClickListener(this);
        if (!TextUtils.equals("pdf", selectedExcel.getFile_type())) {
            contentView.findViewById(R.id.menu_copy).setOnClickListener(this);
            contentView.findViewById(R.id.menu_rename).setOnClickListener(this);
            contentView.findViewById(R.id.menu_to_pdf).setOnClickListener(this);
        }

        // popupwindow被dismiss的监听，
        popupWindow.setOnDismissListener(this::restoreWindow);

        // Anchored to the bottom of the window that contains v, which only supplies the window
        // token.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Slides the content up from one parent height below. The animation's end listener dims
        // the window, so the dim follows the 200 ms slide.
        contentView.startAnimation(slideAnimation);

    }

    /**
     * Call with true once the outside check completes. Pending flags are replayed in the order
     * share, export, pdf export, and each is cleared after it runs; passing false only stores the
     * value. Share and export first re-read selectedExcel from getData() when selectedPosition is
     * in range, so position 2 with 5 items picks item 2. Pdf export uses the stored selectedExcel
     * as it is.
     */
    public void setPermitted(boolean permitted) {
        this.permitted = permitted;
        if (permitted && pendingShareExcel) {
            if (selectedPosition >= 0 && selectedPosition < getData().size()) {
                selectedExcel = getData().get(selectedPosition);
            }
            // Closes the wait dialog opened by showLoadingDialog before the action runs.
            dismissLoading();
            shareExcel();
            // The flag clears even when checkLoginAndVip redirects the user, so the share is not
            // retried on a later call.
            pendingShareExcel = false;
        }
        if (permitted && pendingExportExcel) {
            //处理了excel导出逻辑
            if (selectedPosition >= 0 && selectedPosition < getData().size()) {
                selectedExcel = getData().get(selectedPosition);
            }
            dismissLoading();
            exportExcel();
            pendingExportExcel = false;
        }
        if (permitted && pendingExportPdf) {
            dismissLoading();
            exportPdf();
            pendingExportPdf = false;
        }

    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Notified from the delete dialog's success callback, after the row is removed and before the
     * update event is posted.
     */
    public interface DeleteListener {
        void delete();
    }

    public DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Used by checkLoginAndVip to send the user to the login or vip screen.
     */
    private void startActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    public final void copyExcel() {
        RequestManager.getInstance().copyFile(selectedExcel.getUnique_id(), new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                // An empty body or missing data changes nothing and posts no event. Failure
                // callbacks say that the copy failed.
                if (response.body() != null && response.body().getData() != null) {
                    // The returned record is inserted at index 0, which shifts every other row
                    // down by one.
                    addData(0, response.body().getData());
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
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

    public final void requestPdfConversion() {
        // Shows the host's loading indicator only when context is a BaseActivity; other contexts
        // get no indicator.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading("");
        }
        RequestManager.getInstance().convertToPdf(selectedExcel.getUnique_id(), new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // busy is true only when exportPdf started this conversion. In that case the
                    // converted record goes through the export path and busy is cleared; a plain
                    // menu conversion posts EVENT_SWITCH_PDF instead.
                    if (busy) {
                        ExcelNavigator.exportExcel(context, response.body().getData());
                        busy = false;
                    } else {
                        EventBus.getDefault().post(new EventBusMessageEvent("EVENT_SWITCH_PDF", null));
                    }

                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                busy = false;
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                busy = false;
            }
        });

    }

    /**
     * Returns true to let an action run. The checks are skipped only when the channel equals the
     * fixed string and the config is present with a nonzero vip state. Otherwise a user who is not
     * logged in is sent to login, and a logged-in user whose vip expire time is 0 is sent to the
     * vip screen; both cases return false. A logged-in user whose record is null passes.
     */
    public final boolean checkLoginAndVip() {
        if (!TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel()) || UserConfig.getConfig() == null || UserConfig.getConfig().getVip_state() == 0) {
            if (!UserManager.isLogin()) {
                startActivity(LoginActivity.class);
                return false;
            }

            if (UserManager.getUser() != null && UserManager.getUser().getVip_expire_time() == 0) {
                //没有vip功能
                startActivity(VipActivity.class);
                return false;
            }
        }

        return true;
    }

    public final void showEditDialog() {
        RenameDialog renameDialog = new RenameDialog(context, selectedExcel.getUnique_id());
        renameDialog.show();
        renameDialog.setDefaultName(selectedExcel.getName());
        renameDialog.setRenameCallback(new RenameDialog.RenameCallback() {
            @Override
            public void onConfirm(MyExcelBean renamed) {
                // Replaces the row at the position captured when the menu opened with the record
                // returned by the dialog.
                setData(selectedPosition, renamed);
                EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
            }
        });
    }

    public final void exportExcel() {
        if (!checkLoginAndVip()) {
            return;
        }

        ExcelNavigator.exportExcel(context, selectedExcel);
    }

    public final void exportPdf() {
        if (!checkLoginAndVip()) {
            return;
        }
        // busy marks this conversion as an export, so the callback opens the result instead of
        // posting a switch event. A file that is already pdf skips conversion, is exported
        // directly and clears busy at once.
        busy = true;
        if (TextUtils.equals("pdf", selectedExcel.getFile_type())) {
            ExcelNavigator.exportExcel(context, selectedExcel);
            busy = false;
        } else {
            requestPdfConversion();
        }
    }

    public final void shareExcel() {
        if (!checkLoginAndVip()) {
            return;
        }

        ExcelNavigator.shareExcel(context, selectedExcel);

    }

    public final void showDeleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(context, selectedExcel.getUnique_id());
        deleteDialog.show();
        deleteDialog.setCallback(new DeleteDialog.DeleteCallback() {
            @Override
            public void success() {
                // onClick already rejected -1, so only the upper bound is checked, in case the
                // list shrank while the dialog was open.
                if (selectedPosition < getData().size()) {
                    remove(selectedPosition);
                }
                if (deleteListener != null) {
                    deleteListener.delete();
                }
                EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
            }
        });
    }

    public void setHideMoreButton(boolean hide) {
        this.hideMoreButton = hide;
    }

    public final void initAnimation() {
        // Moves from one parent height below (y 1.0) to the resting place (y 0.0) with no
        // horizontal movement, accelerating over 200 ms.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setDuration(200);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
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

    public final void dimWindow() {//设置窗口透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha of 0.3 leaves the activity window 30% opaque behind the popup.
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    public final void restoreWindow() {//恢复窗口透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Runs from the popup's dismiss listener and sets the window back to fully opaque.
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }


}
