/*
 * Runs the template search screen, taking an optional starting keyword from the launching intent.
 * Searches go through RequestManager, and results show in a two-column grid. Recent keywords are
 * kept in MMKV as one comma-joined string under CACHE_SEARCH_HISTORY and shown as tappable tags.
 * The keyword field is set by the intent, a tag tap or the editor action, and loadResults reads
 * it; each path then runs saveHistory, loadHistory and a tag adapter refresh. Tapping a result
 * opens a preview whose create action checks login and VIP state, then builds a spreadsheet from
 * the template and opens it in WebActivity.
 */
package com.zenlano.spreadsheet.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import app.network.api.ResultCallback;
import app.network.api.RequestManager;
import app.util.ActivityStyler;
import app.util.ToastUtils;
import app.util.UserManager;
import app.util.UserConfig;
import app.util.CacheUtils;
import com.spreadsheet.core.view.dialog.PreviewDialog;
import app.common.core.widget.adapter.TagAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.spreadsheet.BaseActivity;
import com.zenlano.spreadsheet.MyApplication;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.bean.SearchBean;
import com.zenlano.spreadsheet.databinding.ActivitySearchBinding;
import com.zenlano.spreadsheet.ui.adapter.SearchAdapter;
import com.zenlano.spreadsheet.widget.GridSpacingItemDecoration;
import com.zenlano.spreadsheet.widget.flowlayout.FlowLayout;
import com.zenlano.spreadsheet.widget.flowlayout.TagFlowLayout;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements View.OnClickListener {
    /**
     * Backing list for tagAdapter; it is replaced by a fresh loadHistory copy after every save, so
     * the adapter is re-pointed at the new list each time.
     */
    public List<String> history;
    public TagAdapter tagAdapter;
    public SearchAdapter resultAdapter;
    /**
     * Last list returned by the search; item positions passed to showPreview index into this list,
     * so it must match what resultAdapter displays.
     */
    public List<SearchBean> results;
    public PreviewDialog previewDialog;
    /**
     * Current query, read by loadResults when the request is built; every search path assigns it
     * before calling loadResults.
     */
    public String keyword;
    /**
     * Default MMKV instance assigned in initPresenter; saveHistory, loadHistory and clearHistory
     * dereference it, so it must be set before any of them run.
     */
    public MMKV store;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
        ActivityStyler.setStatusBarColor(this, R.color.bg_input_grey, true);
        ActivityStyler.setLightStatusBar(this);
        store = MMKV.defaultMMKV();
        keyword = getIntent().getStringExtra("keyword");
    }

    @Override
    public void initView() {
        setupTagFlow();
        bindActions();
        setupResultList();
        // With no keyword from the intent, the input takes focus and the keyboard is forced open;
        // otherwise the search runs at once and the history panel is hidden.
        if (TextUtils.isEmpty(keyword)) {
            binding.searchInput.setFocusable(true);
            binding.searchInput.setFocusableInTouchMode(true);
            binding.searchInput.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            binding.searchInput.setText(keyword);
            loadResults();
            saveHistory(keyword);
            binding.emptyText.setVisibility(View.GONE);
            binding.clearIcon.setVisibility(View.GONE);
            binding.tagFlowLayout.setVisibility(View.GONE);
            // Reloads from MMKV after saveHistory so the tags show the keyword moved to the front.
            history = loadHistory();
            if (tagAdapter != null) {
                tagAdapter.setData(history);
                tagAdapter.notifyDataChanged();
            }
        }
    }

    public final void setupTagFlow() {
        history = loadHistory();
        tagAdapter = new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflates with attachToRoot false so the tag gets the flow layout's params while
                // TagFlowLayout adds the view itself.
                TextView textView = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_tag, binding.tagFlowLayout, false);
                textView.setText(s);
                return textView;
            }
        };
        binding.tagFlowLayout.setAdapter(tagAdapter);
        binding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                binding.searchInput.setText("");
                // Reads the keyword from the same list the adapter shows, so the tap position maps
                // directly to the tag text.
                keyword = history.get(position);
                binding.searchInput.setText(keyword);
                // Puts the caret after the inserted keyword.
                binding.searchInput.setSelection(binding.searchInput.length());
                if (!TextUtils.isEmpty(keyword)) {
                    loadResults();
                }
                binding.emptyText.setVisibility(View.GONE);
                binding.clearIcon.setVisibility(View.GONE);
                binding.tagFlowLayout.setVisibility(View.GONE);
                saveHistory(keyword);
                history = loadHistory();
                if (tagAdapter != null) {
                    tagAdapter.setData(history);
                    tagAdapter.notifyDataChanged();
                }
            }
        });
    }

    public final void bindActions() {
        binding.backIcon.setOnClickListener(this);
        binding.clearIcon.setOnClickListener(this);
        binding.searchIcon.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.clearHistory.setOnClickListener(this);
        // Handles both the keyboard action and the search icon and button, which call
        // onEditorAction with IME_ACTION_SEARCH.
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard with HIDE_NOT_ALWAYS; since it is open while typing,
                // this closes it before results load.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Trimmed, so input of only spaces counts as empty and shows the history tags with
                // a prompt toast instead of searching.
                keyword = binding.searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    binding.resultList.setVisibility(View.GONE);
                    binding.historyLayout.setVisibility(View.GONE);
                    binding.emptyText.setVisibility(View.VISIBLE);
                    binding.clearIcon.setVisibility(View.VISIBLE);
                    binding.tagFlowLayout.setVisibility(View.VISIBLE);
                    ToastUtils.show("请输入搜索内容");
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadResults();
                    saveHistory(keyword);
                    binding.emptyText.setVisibility(View.GONE);
                    binding.clearIcon.setVisibility(View.GONE);
                    binding.tagFlowLayout.setVisibility(View.GONE);
                    history = loadHistory();
                    if (tagAdapter != null) {
                        tagAdapter.setData(history);
                        tagAdapter.notifyDataChanged();
                    }
                    return true;
                }
                // Other action ids, such as next or done, are not consumed, so the default editor
                // handling still applies.
                return false;
            }
        });
    }

    public final void setupResultList() {
        // results is still unset here, so the adapter starts with nothing and is filled later
        // through setNewData.
        resultAdapter = new SearchAdapter(this, results);
        binding.resultList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.resultList.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(12.0F), false));
        binding.resultList.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPreview(position);
            }
        });
    }

    /**
     * Moves the keyword to the front of the stored list, dropping an earlier duplicate. Example:
     * with "b,a," stored and keyword "a", the list becomes [a, b] and "a,b," is written.
     */
    public final void saveHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String cache = store.decodeString("CACHE_SEARCH_HISTORY", "");
        // String.split never returns an empty array, so the list always has at least one entry and
        // the size check below always passes. An empty cache gives [""], which becomes ["x", ""]
        // and is written as "x,,".
        String[] historyArray = cache.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(historyArray));
        if (historyList.size() > 0) {
            // Move the keyword to the front, keeping at most 15 entries
            for (int i = 0; i < historyList.size(); i++) {
                if (keyword.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, keyword);
            // Only one entry is added per call, so removing a single trailing item keeps the list
            // at 15.
            if (historyList.size() > 15) {
                historyList.remove(historyList.size() - 1);
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                builder.append(historyList.get(i) + ",");
            }
            store.encode("CACHE_SEARCH_HISTORY", builder.toString());
        } else {
            store.encode("CACHE_SEARCH_HISTORY", keyword + ",");
        }
    }

    public final List<String> loadHistory() {
        String cache = store.decodeString("CACHE_SEARCH_HISTORY", "");
        // Trailing empty strings are dropped by split, so "x,," loads as [x]; an empty cache still
        // gives [""], which is cleared next.
        String[] historyArray = cache.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(historyArray));
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }
        return historyList;
    }

    public final void clearHistory() {
        store.encode("CACHE_SEARCH_HISTORY", "");
        // Clears the list the adapter already holds, then notifies it so the tag view empties at
        // once.
        history.clear();
        if (tagAdapter != null) {
            tagAdapter.setData(history);
            tagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.clear_icon:
                binding.searchInput.setText("");
                break;
            case R.id.search_icon:
            case R.id.search_button:
                // Sends the search action through the editor listener, so a button tap follows the
                // same checks and steps as pressing search on the keyboard.
                binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case R.id.tv_clear_cache:
                CacheUtils.clearCache(this);
                break;
            case R.id.clear_history:
                clearHistory();
                break;
        }
    }

    public final void loadResults() {
        showLoading("");
        // The request runs asynchronously; the callbacks below update the list and the history
        // panel visibility when it returns.
        RequestManager.getInstance().searchTemplates(keyword, new ResultCallback<BaseResponseBean<List<SearchBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<List<SearchBean>>> call, Response<BaseResponseBean<List<SearchBean>>> response) {
                // onSuccess only acts on an HTTP 201 response; any other status leaves the screen
                // unchanged.
                if (response.code() == 201) {
                    if (response.body() != null && response.body().getData() != null) {
                        binding.resultList.setVisibility(View.VISIBLE);
                        results = response.body().getData();
                        resultAdapter.setNewData(results);
                        // An empty result list still shows the empty grid, with the history panel
                        // made visible under it.
                        if (results.isEmpty() || results.size() == 0) {
                            binding.historyLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.historyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        binding.historyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<List<SearchBean>>> call, Response<BaseResponseBean<List<SearchBean>>> response) {
                // Treats a non-null data payload the same way as onSuccess, with no status check.
                if (response.body() != null && response.body().getData() != null) {
                    binding.resultList.setVisibility(View.VISIBLE);
                    results = response.body().getData();
                    resultAdapter.setNewData(results);
                    if (results.isEmpty() || results.size() == 0) {
                        binding.historyLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.historyLayout.setVisibility(View.GONE);
                    }
                } else {
                    binding.historyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }
        });
    }

    public final void showPreview(int position) {
        if (position < 0) {
            return;
        }
        if (previewDialog != null) {
            previewDialog = null;
        }
        // A new dialog is built for each tap, and the listener below captures this tap's bean and
        // this dialog instance.
        previewDialog = new PreviewDialog(this);
        previewDialog.show();
        SearchBean bean = results.get(position);
        previewDialog.setImageUrl(bean.getBig_image());
        previewDialog.setOnCreateListener(new PreviewDialog.PreviewListener() {
            @Override
            public void onCreate() {
                // Login and VIP are required unless on the xiaomi channel with a known VIP state
                if (!TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel())
                        || UserConfig.getConfig() == null || UserConfig.getConfig().getVip_state() == 0) {
                    // Login is checked before VIP, so a logged-out user is sent to LoginActivity
                    // first and the dialog stays open.
                    if (!UserManager.isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (!UserManager.isVip()) {
                        startActivity(VipActivity.class);
                        return;
                    }
                }
                // Reached when the channel condition is met or the user is both logged in and VIP;
                // the dialog is dismissed once the create request has started.
                downloadExcelOf(bean.getId());
                previewDialog.dismiss();
            }
        });
    }

    public final void downloadExcelOf(int templateId) {
        showLoading("");
        // Asks the server to create a spreadsheet from the template id; the result is only used in
        // onUnsuccessful below.
        RequestManager.getInstance().createFromTemplate(templateId, new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {

            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Posts EVENT_UPDATE_MY_EXCEL on the default EventBus before opening the
                    // editor, so subscribers can refresh their spreadsheet list.
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_MY_EXCEL", null));
                    MyExcelBean myExcelBean = response.body().getData();
                    Bundle bundle = new Bundle();
                    // Passes the whole MyExcelBean plus its name as the title, with blank false
                    // and editPosition 0, to WebActivity.
                    bundle.putSerializable("excel", myExcelBean);
                    bundle.putString("title", myExcelBean.getName());
                    bundle.putBoolean("blank", false);
                    bundle.putInt("editPosition", 0);
                    startActivity(WebActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });
    }
}
