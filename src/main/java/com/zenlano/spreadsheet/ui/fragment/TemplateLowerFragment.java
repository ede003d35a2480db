/*
 * Shows one page of templates in a two-column grid inside a ViewPagerForScrollView, and turns a
 * chosen template into a new spreadsheet. The category comes from the id argument: -1 loads hot
 * templates in one request, and any other value loads that category page by page. getData and its
 * reply handlers share page and lstTemplate. Tapping a template sends an activation request and
 * opens a PreviewDialog, whose create action checks login and VIP state before createExcel opens
 * the new sheet in WebActivity.
 */
package com.zenlano.spreadsheet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import app.network.api.ResultCallback;
import app.network.api.RequestManager;
import app.util.UserConfig;
import app.util.UserManager;
import com.spreadsheet.core.view.dialog.PreviewDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.HotTemplatesBean;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.bean.Templates2Bean;
import com.zenlano.spreadsheet.bean.TemplatesBean;
import com.zenlano.spreadsheet.databinding.FragmentTemplateLowerBinding;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.activity.WebActivity;
import com.zenlano.spreadsheet.ui.adapter.TemplateLowerAdapter;
import com.zenlano.spreadsheet.widget.GridSpacingItemDecoration;
import com.zenlano.spreadsheet.widget.ViewPagerForScrollView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description：模板底部页面
 */
public class TemplateLowerFragment extends BaseFragment<FragmentTemplateLowerBinding> {
    public ViewPagerForScrollView pager;
    /**
     * Index under which rootView is registered with the pager; it stays 0 when the no-argument
     * constructor is used.
     */
    public int position;
    public PreviewDialog previewDialog;
    public TemplateLowerAdapter adapter;
    /**
     * 1-based page for getData; it is advanced by load-more and stepped back when a later page
     * fails.
     */
    public int page = 1;
    /**
     * Page size sent to the server, and the threshold that ends load-more when a reply is shorter.
     */
    public int per_page = 14;


    /**
     * Kept so that a fresh page 1 scrolls the grid back to the first row.
     */
    public GridLayoutManager mLayoutManager;
    /**
     * Category id read from the arguments; -1 selects hot templates.
     */
    public int id;
    public List<TemplatesBean> lstTemplate;

    public TemplateLowerFragment() {

    }

    public TemplateLowerFragment(ViewPagerForScrollView pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_template_lower;
    }

    @Override
    public void initPresenter() {
        // With the no-argument constructor there is no pager and no registration.
        if (pager != null) {
            pager.setObjectForPosition(rootView, position);
        }
        // getArguments() must be set before the fragment starts, or this throws. An absent id key
        // reads as 0 and is treated as a category.
        id = getArguments().getInt("id");
    }

    @Override
    public void initView() {


        lstTemplate = new ArrayList<>();
        adapter = new TemplateLowerAdapter(getActivity(), lstTemplate);

        mLayoutManager = new GridLayoutManager(mContext, 2);
        mDataBinding.listView.setLayoutManager(mLayoutManager);
        mDataBinding.listView.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(12.0F), false));
        mDataBinding.listView.setAdapter(adapter);

        // Only category pages get load-more; the hot list is fetched once with no paging.
        if (id != -1) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // page is advanced first and stepped back by the failure handlers, so a failed
                    // page 2 is asked again on the next load-more.
                    page++;
                    getData();
                }
            }, mDataBinding.listView);
            adapter.disableLoadMoreIfNotFullPage();
            getData();
        } else {
            getHotData();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                // activate runs on every item click, before and apart from the preview; its reply
                // is not handled.
                activate();
                showPreview(itemPosition);
            }
        });
    }

    //热门模板
    private void getHotData() {
        RequestManager.getInstance().getHotTemplates(new ResultCallback<BaseResponseBean<HotTemplatesBean>>() {
            @Override
            public void onUnsuccessful(final Call<BaseResponseBean<HotTemplatesBean>> call, final Response<BaseResponseBean<HotTemplatesBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Adds the hot templates to lstTemplate and hands that list to the adapter, so
                    // showPreview reads the same rows the grid shows.
                    lstTemplate.addAll(response.body().getData().getTemplates());
                    adapter.setNewData(lstTemplate);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<HotTemplatesBean>> call, Response<BaseResponseBean<HotTemplatesBean>> response) {
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }
        });
    }

    //其他模板
    private void getData() {
        // Only the first page shows the loading indicator.
        if (page == 1) {
            showLoading("");
        }
        RequestManager.getInstance().getCategoryTemplates(id, page, per_page, new ResultCallback<BaseResponseBean<Templates2Bean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<Templates2Bean>> call, Response<BaseResponseBean<Templates2Bean>> response) {
                // A failed page is asked again on retry.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<Templates2Bean>> call, Response<BaseResponseBean<Templates2Bean>> response) {
                // Templates are filled from onUnsuccessful; onSuccess calls T(). Page 1
                // replaces the list and scrolls to the top, while later pages are appended.
                if (response.body() != null && response.body().getData() != null) {
                    if (page == 1) {
                        lstTemplate.clear();
                        if (response.body().getData().getTemplates() != null) {
                            lstTemplate.addAll(response.body().getData().getTemplates());
                        }
                        adapter.setNewData(lstTemplate);
                        mLayoutManager.scrollToPositionWithOffset(0, 0);
                    } else if (response.body().getData().getTemplates() != null) {
                        adapter.addData(response.body().getData().getTemplates());
                        adapter.loadMoreComplete();
                    }
                    // Ends paging when the reply has null, zero or fewer than per_page templates.
                    // With per_page 14, a page of 14 keeps load-more on and a page of 5 ends it.
                    if (response.body().getData().getTemplates() == null || response.body().getData().getTemplates().size() == 0 || response.body().getData().getTemplates().size() < per_page) {
                        adapter.loadMoreEnd();

                    }
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // Step back for a request that ended with an exception, as onSuccess does for its
                // replies.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    //调用预览
    private void showPreview(int position) {
        // A negative position is ignored before any dialog is created.
        if (position < 0) {
            return;
        }
        if (previewDialog != null) {
            previewDialog = null;
        }
        previewDialog = new PreviewDialog(getActivity());
        previewDialog.show();
        // lstTemplate is the list the adapter shows, so position matches the clicked cell.
        TemplatesBean template = lstTemplate.get(position);
        previewDialog.setImageUrl(template.getBig_image());
        previewDialog.setOnCreateListener(new PreviewDialog.PreviewListener() {
            @Override
            public void onCreate() {
                // Login and VIP checks are skipped only for the xiaomi channel with a config whose
                // vip_state is non-zero. In every other case a user who is not logged in goes to
                // LoginActivity and a non-VIP user goes to VipActivity, with the preview left
                // open.
                if (!TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel())
                        || UserConfig.getConfig() == null || UserConfig.getConfig().getVip_state() == 0) {
                    if (!UserManager.isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (!UserManager.isVip()) {
                        startActivity(VipActivity.class);
                        return;
                    }
                }
                createExcel(template.getId());
                previewDialog.dismiss();
            }
        });
    }

    //生成表格
    private void createExcel(int templateId) {
        showLoading("");
        RequestManager.getInstance().createFromTemplate(templateId, new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // The update event is posted before WebActivity starts, and only when the
                    // reply carries the created sheet.
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
                    MyExcelBean excelBean = response.body().getData();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("excel", excelBean);
                    bundle.putString("title", excelBean.getName());
                    bundle.putBoolean("blank", false);
                    bundle.putInt("editPosition", 0);
                    startActivity(WebActivity.class, bundle);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }
        });
    }

    //激活
    private void activate() {
        //调用接口
        RequestManager.getInstance().activate(new ResultCallback<BaseResponseBean>() {
            // All three handlers are empty, so the activation result does not affect the preview
            // flow.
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
}
