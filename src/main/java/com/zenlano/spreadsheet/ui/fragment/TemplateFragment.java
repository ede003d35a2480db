/*
 * Shows template categories in one list and a two-column, paged grid of templates for the selected
 * category, and turns a chosen template into a new spreadsheet. initPresenter requests the
 * categories, and their reply selects the first category and loads its page 1. Selecting a
 * category or scrolling to the end of the grid calls loadTemplates, which shares page, categoryId
 * and templates with its reply handlers. Tapping a template opens a PreviewDialog. Its create
 * action checks login and VIP state, then createExcel asks the server for a copy and opens it in
 * WebActivity.
 */
package com.zenlano.spreadsheet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.zenlano.spreadsheet.bean.CategoriesBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.bean.Templates2Bean;
import com.zenlano.spreadsheet.bean.TemplatesBean;
import com.zenlano.spreadsheet.databinding.FragmentTemplateBinding;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.SearchActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.activity.WebActivity;
import com.zenlano.spreadsheet.ui.adapter.CategoriesAdapter;
import com.zenlano.spreadsheet.ui.adapter.TemplatesAdapter;
import com.zenlano.spreadsheet.widget.GridSpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description：模板
 */
public class TemplateFragment extends BaseFragment<FragmentTemplateBinding> {
    /**
     * Kept as a field so that a fresh page 1 can scroll the grid back to its first row.
     */
    public GridLayoutManager gridLayoutManager;
    public List<CategoriesBean> categories;
    public List<TemplatesBean> templates;
    public CategoriesAdapter categoriesAdapter;
    public TemplatesAdapter templatesAdapter;
    public PreviewDialog previewDialog;
    /**
     * 1-based page of the current category. It is reset to 1 on a category change, increased by
     * load-more, and stepped back when a later page fails.
     */
    public int page = 1;
    /**
     * Page size sent to the server, and also the threshold that decides the last page: a reply
     * shorter than this ends load-more.
     */
    public int perPage = 14;
    /**
     * Category whose templates are shown; loadTemplates ignores replies for any other id.
     */
    public int categoryId;


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_template;
    }

    @Override
    public void initPresenter() {
        loadCategories();
    }

    @Override
    public void initView() {
        templates = new ArrayList<>();
        // categories may still be null here, since it is only set when the categories reply
        // arrives and is then pushed in with setNewData.
        categoriesAdapter = new CategoriesAdapter(categories);
        mDataBinding.primaryList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.primaryList.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(10.0F), false));
        mDataBinding.primaryList.setAdapter(categoriesAdapter);

        templatesAdapter = new TemplatesAdapter(getActivity(), templates);
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        mDataBinding.secondaryList.setLayoutManager(gridLayoutManager);
        mDataBinding.secondaryList.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(10.0F), false));
        mDataBinding.secondaryList.setAdapter(templatesAdapter);

        categoriesAdapter.setCategoryListener(new CategoriesAdapter.CategoryClickListener() {
            @Override
            public void onCategorySelected(int position) {
                // Ignores click positions outside the current categories list. categoryId is set
                // before the request, so a late reply for the previous category fails the check in
                // loadTemplates.
                if (position >= 0 && position < categories.size()) {
                    categoryId = categories.get(position).getId();
                    page = 1;
                    loadTemplates(categories.get(position).getId());
                }
            }
        });
        templatesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, and the failure handlers step it back so
                // the same page is asked again. Example: page 3 fails, page returns to 2, and the
                // next load-more asks for 3 again.
                page++;
                loadTemplates(categoryId);
            }
        }, mDataBinding.secondaryList);

        templatesAdapter.disableLoadMoreIfNotFullPage();
        templatesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPreview(position);
            }
        });

        // The title text acts as the entry point to search.
        mDataBinding.titleText.setOnClickListener(view -> startActivity(SearchActivity.class));
    }

    //加载种类
    public final void loadCategories() {
        // The reply handler writes categoryId, page and the adapter, so initView must have created
        // categoriesAdapter before it runs. An empty category list loads no templates.
        RequestManager.getInstance().getCategories(new ResultCallback<BaseResponseBean<List<CategoriesBean>>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<List<CategoriesBean>>> call, Response<BaseResponseBean<List<CategoriesBean>>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    categories = response.body().getData();
                    categoriesAdapter.setNewData(categories);
                    if (categories.size() > 0) {
                        categoryId = categories.get(0).getId();
                        page = 1;
                        loadTemplates(categories.get(0).getId());
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<List<CategoriesBean>>> call, Response<BaseResponseBean<List<CategoriesBean>>> response) {
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }
        });
    }

    //加载模板
    public final void loadTemplates(int requestCategoryId) {
        // Only the first page shows the loading indicator; later pages rely on the adapter's
        // load-more view.
        if (page == 1) {
            showLoading("");
        }
        RequestManager.getInstance().getCategoryTemplates(requestCategoryId, page, perPage, new ResultCallback<BaseResponseBean<Templates2Bean>>() {
            // Templates are filled from onUnsuccessful; onSuccess and onFailure call T() and step
            // page back. A reply whose body or data is null changes nothing.
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<Templates2Bean>> call, Response<BaseResponseBean<Templates2Bean>> response) {
                // A reply for a category left since the request is dropped.
                if (requestCategoryId != categoryId) {
                    return;
                }
                if (response.body() != null && response.body().getData() != null) {
                    // Page 1 replaces the whole list and scrolls to the top, as after a category
                    // change. Later pages are appended through the adapter, which holds templates.
                    if (page == 1) {
                        templates.clear();
                        if (response.body().getData().getTemplates() != null) {
                            templates.addAll(response.body().getData().getTemplates());
                        }
                        templatesAdapter.setNewData(templates);
                        gridLayoutManager.scrollToPositionWithOffset(0, 0);
                    } else if (response.body().getData().getTemplates() != null) {
                        // loadMoreComplete lets the adapter accept the next load-more request.
                        templatesAdapter.addData(response.body().getData().getTemplates());
                        templatesAdapter.loadMoreComplete();
                    }
                    // Ends paging when the reply has null, zero or fewer than perPage templates.
                    // Example with perPage 14: a page of 14 leaves load-more on, and a page of 9
                    // ends it.
                    if (response.body().getData().getTemplates() == null || response.body().getData().getTemplates().size() == 0 || response.body().getData().getTemplates().size() < perPage) {
                        templatesAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<Templates2Bean>> call, Response<BaseResponseBean<Templates2Bean>> response) {
                // A failed page is asked again on retry.
                if (page > 1) {
                    page--;
                }
                templatesAdapter.loadMoreFail();
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // Same step-back as in onSuccess, for a request that ended with an exception.
                if (page > 1) {
                    page--;
                }
                templatesAdapter.loadMoreFail();
            }
        });
    }

    public final void showPreview(int position) {
        if (previewDialog != null) {
            previewDialog = null;
        }
        previewDialog = new PreviewDialog(getActivity());
        previewDialog.show();
        // position comes from the grid click and indexes templates, the rows the grid shows.
        TemplatesBean template = templates.get(position);
        previewDialog.setImageUrl(template.getBig_image());
        previewDialog.setOnCreateListener(new PreviewDialog.PreviewListener() {
            @Override
            public void onCreate() {
                // The login and VIP checks are skipped only when the channel is xiaomi, a config
                // is present and its vip_state is non-zero. Example: channel xiaomi with vip_state
                // 0 still requires login and VIP, and any other channel always does.
                if (!TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel())
                        || UserConfig.getConfig() == null || UserConfig.getConfig().getVip_state() == 0) {
                    // Both redirects return before createExcel and dismiss, leaving the preview
                    // dialog shown.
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
    public final void createExcel(int templateId) {
        showLoading("");
        RequestManager.getInstance().createFromTemplate(templateId, new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                // Only a reply carrying data opens the new sheet; any other reply leaves the
                // screen as it is.
                if (response.body() != null && response.body().getData() != null) {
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

}
