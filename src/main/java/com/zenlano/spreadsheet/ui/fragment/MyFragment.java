/*
 * Shows the user's document list from the server under four category tabs, with an optional sort
 * by letter, and reacts to EventBus messages from other screens. loadFiles fetches the list, and
 * splitFilesByType fills a plain list and a sorted list for each category. The selected tab and
 * sortOrder then pick which of these eight lists displayedFiles points at and the adapter shows.
 * updateDisplayedFiles makes that same choice locally, without a request. After an update event
 * names a position, startRefreshTimer polls checkSaveState every second until the server reports a
 * successful save, which stops the poll and reloads. initPresenter must create the list fields
 * before loadFiles runs, and onDestroy unregisters from EventBus and cancels the poll.
 */
package com.zenlano.spreadsheet.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.display.DpUtils;
import app.network.api.RequestManager;
import app.network.api.ResultCallback;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.EventBusMessageEvent;
import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.databinding.FragmentMyBinding;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.activity.WebActivity;
import com.zenlano.spreadsheet.ui.adapter.MyExcelAdapter;
import com.zenlano.spreadsheet.widget.GridSpacingItemDecoration;
import com.noober.background.drawable.DrawableCreator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MyFragment extends BaseFragment<FragmentMyBinding> {
    /**
     * Index of the active category tab: 0 is all files, 1 is type "excel", 2 is "doc" or "docx",
     * and 3 is every other type. Both list-choosing switches ignore any other value and leave
     * displayedFiles as it was.
     */
    public int selectedTab = 0;
    /**
     * 0 shows files in server order; any other value shows the copy sorted by FileComparator.
     */
    public int sortOrder = 0;
    public MyExcelAdapter adapter;
    /**
     * allFiles is the list taken from the last usable list response. Each category has an unsorted
     * list in server order and a sorted twin, and once created they are cleared and refilled in
     * place rather than replaced.
     */
    public List<MyExcelBean> allFiles, excelFiles, wordFiles, otherFiles, sortedAllFiles, sortedExcelFiles, sortedWordFiles, sortedOtherFiles;
    /**
     * Points at one of the eight lists above, chosen by selectedTab and sortOrder, rather than at
     * a copy of it.
     */
    public List<MyExcelBean> displayedFiles;
    public FileComparator fileComparator;
    /**
     * Index into displayedFiles of the file named by the last update event; loadFiles reposts that
     * file and the poll checks its save state.
     */
    public int selectedPosition = 0;
    /**
     * The poll timer and its single task; checkSaveState and onDestroy null both together once the
     * poll ends.
     */
    public Timer refreshTimer;
    public TimerTask refreshTask;
    /**
     * Passed to adapter.onVipStateChanged after each usable reload. It is false from an update
     * event until checkSaveState sees the save succeed.
     */
    public boolean keepSelection = true;

    /**
     * Runs on the main thread because several branches change views. An update event with a value
     * marks the edit position; the value must be an Integer for the int cast. Without a value the
     * event just reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent messageEvent) {
        if (messageEvent == null || TextUtils.isEmpty(messageEvent.getmMessage())) {
            return;
        }
        if (TextUtils.equals("EVENT_UPDATE_MY_EXCEL", messageEvent.getmMessage())) {
            if (messageEvent.getmValue() != null) {
                // Cleared before polling starts, so reloads pass false to the adapter until the
                // save is confirmed.
                keepSelection = false;
                adapter.onVipStateChanged(false);
                selectedPosition = (int) messageEvent.getmValue();
                // Example: with three files shown, position 2 starts the poll, while 3 or -1 only
                // records the position.
                if (selectedPosition >= 0 && displayedFiles != null && selectedPosition < displayedFiles.size()) {
                    startRefreshTimer();
                }
            } else {
                loadFiles();
            }
        } else if (TextUtils.equals("EVENT_REFRESH_USER", messageEvent.getmMessage())) {
            loadFiles();
        } else if (TextUtils.equals("EVENT_SWITCH_PDF", messageEvent.getmMessage())) {
            // Moves the highlight to the fourth tab and selects it, the same steps as onExported,
            // then reloads so tab 3 is filled from a fresh list.
            mDataBinding.textFirst.setBackground(null);
            mDataBinding.textThird.setBackground(null);
            mDataBinding.footerText.setBackground(null);
            mDataBinding.actionText.setBackground(createSelectedBackground());
            mDataBinding.textFirst.setTextColor(Color.parseColor("#706F72"));
            mDataBinding.textThird.setTextColor(Color.parseColor("#706F72"));
            mDataBinding.footerText.setTextColor(Color.parseColor("#706F72"));
            mDataBinding.actionText.setTextColor(Color.parseColor("#36D17D"));
            selectedTab = 3;
            loadFiles();
        }
    }

    /**
     * Returns early when the server list is missing, so every category list keeps its previous
     * contents. An empty list empties them.
     */
    public final void splitFilesByType() {
        if (allFiles == null) {
            return;
        }

        // Existing lists are cleared in place, so displayedFiles, if it points at one of them,
        // sees the new contents.
        if (excelFiles == null) {
            excelFiles = new ArrayList<>();
        } else {
            excelFiles.clear();
        }
        if (wordFiles == null) {
            wordFiles = new ArrayList<>();
        } else {
            wordFiles.clear();
        }
        if (otherFiles == null) {
            otherFiles = new ArrayList<>();
        } else {
            otherFiles.clear();
        }
        if (sortedExcelFiles == null) {
            sortedExcelFiles = new ArrayList<>();
        } else {
            sortedExcelFiles.clear();
        }
        if (sortedWordFiles == null) {
            sortedWordFiles = new ArrayList<>();
        } else {
            sortedWordFiles.clear();
        }
        if (sortedOtherFiles == null) {
            sortedOtherFiles = new ArrayList<>();
        } else {
            sortedOtherFiles.clear();
        }
        // Each file goes to exactly one category: "excel" to the first, "doc" or "docx" to the
        // second, and any other type, including "pdf" or null, to the third. Example: types excel,
        // doc, pdf put one file in each.
        for (int i = 0; i < allFiles.size(); i++) {
            if (TextUtils.equals("excel", allFiles.get(i).getFile_type())) {
                excelFiles.add(allFiles.get(i));
                sortedExcelFiles.add(allFiles.get(i));
            } else if (TextUtils.equals("docx", allFiles.get(i).getFile_type()) || TextUtils.equals("doc", allFiles.get(i).getFile_type())) {
                wordFiles.add(allFiles.get(i));
                sortedWordFiles.add(allFiles.get(i));
            } else {
                otherFiles.add(allFiles.get(i));
                sortedOtherFiles.add(allFiles.get(i));
            }
        }
        // Collections.sort is stable, so files with the same letter keep their server order in the
        // sorted twins.
        Collections.sort(sortedExcelFiles, fileComparator);
        Collections.sort(sortedWordFiles, fileComparator);
        Collections.sort(sortedOtherFiles, fileComparator);
    }

    /**
     * Asks the server for one file's info; the poll task calls it on the Timer's own thread. Only
     * onUnsuccessful acts: when the body reports save_success as the string "true", it stops the
     * poll and reloads. The other callbacks leave the poll running, so the check repeats a second
     * later.
     */
    public final void checkSaveState(String unique_id) {
        RequestManager.getInstance().getFileInfo(unique_id, new ResultCallback<BaseResponseBean<MyExcelBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<MyExcelBean>> call, Response<BaseResponseBean<MyExcelBean>> response) {
                if (response.body() != null && response.body().getData() != null && TextUtils.equals("true", response.body().getData().getSave_success())) {
                    // A cancelled Timer cannot schedule again, so both references are dropped;
                    // startRefreshTimer then builds a new Timer and task for the next update
                    // event.
                    if (refreshTimer != null) {
                        refreshTimer.purge();
                        refreshTimer.cancel();
                        refreshTimer = null;
                    }
                    if (refreshTask != null) {
                        refreshTask.cancel();
                        refreshTask = null;
                    }
                    // Restores the flag so the reload below passes true to the adapter.
                    keepSelection = true;
                    loadFiles();
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a new white drawable with 6 dp rounded corners on each call; it marks the selected
     * tab label.
     */
    public final Drawable createSelectedBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(DpUtils.dp2px(6.0F))
                .setSolidColor(Color.parseColor("#FFFFFF"))
                .build();
    }

    /**
     * Reloads the file list and rebuilds every category list from it. The list is applied only in
     * onUnsuccessful, and only when the body and its data are present; onSuccess and onFailure
     * just turn off refreshLayout's refreshing state.
     */
    public final void loadFiles() {
        // Cleared before the request, so sortedAllFiles stays empty until a usable response
        // arrives. The list must already exist, which initPresenter ensures.
        sortedAllFiles.clear();
        RequestManager.getInstance().getFileList(new ResultCallback<BaseResponseBean<List<MyExcelBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<List<MyExcelBean>>> call, Response<BaseResponseBean<List<MyExcelBean>>> response) {
                mDataBinding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onUnsuccessful(Call<BaseResponseBean<List<MyExcelBean>>> call, Response<BaseResponseBean<List<MyExcelBean>>> response) {
                mDataBinding.refreshLayout.setRefreshing(false);
                if (response.body() != null && response.body().getData() != null) {
                    // allFiles takes the list returned by getData, while sortedAllFiles receives
                    // the same entries and is then sorted, so tab 0 has both orders.
                    allFiles = response.body().getData();
                    sortedAllFiles.addAll(response.body().getData());
                    Collections.sort(sortedAllFiles, fileComparator);
                    splitFilesByType();
                    // Same tab and sort choice as updateDisplayedFiles, but the tab highlight is
                    // left untouched.
                    switch (selectedTab) {
                        case 0:
                            if (sortOrder == 0) {
                                displayedFiles = allFiles;
                            } else {
                                displayedFiles = sortedAllFiles;
                            }
                            break;
                        case 1:
                            if (sortOrder == 0) {
                                displayedFiles = excelFiles;
                            } else {
                                displayedFiles = sortedExcelFiles;
                            }
                            break;
                        case 2:
                            if (sortOrder == 0) {
                                displayedFiles = wordFiles;
                            } else {
                                displayedFiles = sortedWordFiles;
                            }
                            break;
                        case 3:
                            if (sortOrder == 0) {
                                displayedFiles = otherFiles;
                            } else {
                                displayedFiles = sortedOtherFiles;
                            }
                            break;
                    }
                    if (displayedFiles != null && displayedFiles.size() > 0) {
                        mDataBinding.contentPanel.setVisibility(View.GONE);
                        mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                        // After each reload, reposts the file at selectedPosition so the edit
                        // screen gets the refreshed entry. This is skipped when the position is
                        // past the end of the list.
                        if (displayedFiles != null && selectedPosition < displayedFiles.size()) {
                            EventBus.getDefault().post(new EventBusMessageEvent("EVENT_UPDATE_EDIT_EXCEL", displayedFiles.get(selectedPosition)));
                        }
                    } else {
                        // On an empty list, tabs 2 and 3 hide titleText and textSecond, whose
                        // click calls MainActivity.createExcel; tabs 0 and 1 show them.
                        if (selectedTab == 2 || selectedTab == 3) {
                            mDataBinding.titleText.setVisibility(View.GONE);
                            mDataBinding.textSecond.setVisibility(View.GONE);
                        } else {
                            mDataBinding.titleText.setVisibility(View.VISIBLE);
                            mDataBinding.textSecond.setVisibility(View.VISIBLE);
                        }
                        mDataBinding.contentPanel.setVisibility(View.VISIBLE);
                        mDataBinding.recyclerView.setVisibility(View.GONE);
                    }
                    adapter.setItems(displayedFiles);
                    // Hands the adapter the current keepSelection value after its items change.
                    adapter.onVipStateChanged(keepSelection);
                } else {
                    // Without data, only the empty panel is shown, and allFiles and the category
                    // lists keep their earlier contents.
                    mDataBinding.contentPanel.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                mDataBinding.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A TimerTask can be scheduled only once, so while refreshTask is set (until checkSaveState
     * or onDestroy clears it) the running poll is kept; it reads selectedPosition at each tick.
     */
    public final void startRefreshTimer() {
        if (refreshTask != null) {
            return;
        }
        // Creates a Timer on first use; an existing Timer only has cancelled tasks purged from its
        // queue.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        } else {
            refreshTimer.purge();
        }
        if (refreshTask == null) {
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's thread and reads displayedFiles and selectedPosition at
                    // each tick, so a later reload or event changes which file is checked.
                    if (displayedFiles != null && selectedPosition < displayedFiles.size()) {
                        checkSaveState(displayedFiles.get(selectedPosition).getUnique_id());
                    }
                }
            };
        }
        if (refreshTimer != null && refreshTask != null) {
            // The first check runs at once, then every 1000 ms, until checkSaveState or onDestroy
            // cancels the task.
            refreshTimer.schedule(refreshTask, 0, 1000);
        }
    }

    /**
     * Applies a new tab or sort choice to lists already loaded, without a request. All four labels
     * are reset to grey with no background, then the selected one gets the white background and
     * green text. Unlike loadFiles, it posts no edit event and does not call onVipStateChanged.
     */
    public void updateDisplayedFiles() {
        mDataBinding.textFirst.setBackground(null);
        mDataBinding.textThird.setBackground(null);
        mDataBinding.footerText.setBackground(null);
        mDataBinding.actionText.setBackground(null);
        mDataBinding.textFirst.setTextColor(Color.parseColor("#706F72"));
        mDataBinding.textThird.setTextColor(Color.parseColor("#706F72"));
        mDataBinding.footerText.setTextColor(Color.parseColor("#706F72"));
        mDataBinding.actionText.setTextColor(Color.parseColor("#706F72"));
        switch (selectedTab) {
            case 0:
                if (sortOrder == 0) {
                    displayedFiles = allFiles;
                } else {
                    displayedFiles = sortedAllFiles;
                }
                mDataBinding.textFirst.setBackground(createSelectedBackground());
                mDataBinding.textFirst.setTextColor(Color.parseColor("#36D17D"));
                break;
            case 1:
                if (sortOrder == 0) {
                    displayedFiles = excelFiles;
                } else {
                    displayedFiles = sortedExcelFiles;
                }
                mDataBinding.textThird.setBackground(createSelectedBackground());
                mDataBinding.textThird.setTextColor(Color.parseColor("#36D17D"));
                break;
            case 2:
                if (sortOrder == 0) {
                    displayedFiles = wordFiles;
                } else {
                    displayedFiles = sortedWordFiles;
                }
                mDataBinding.footerText.setBackground(createSelectedBackground());
                mDataBinding.footerText.setTextColor(Color.parseColor("#36D17D"));
                break;
            case 3:
                if (sortOrder == 0) {
                    displayedFiles = otherFiles;
                } else {
                    displayedFiles = sortedOtherFiles;
                }
                mDataBinding.actionText.setBackground(createSelectedBackground());
                mDataBinding.actionText.setTextColor(Color.parseColor("#36D17D"));
                break;
        }

        // Same empty-state rules as in loadFiles.
        if (displayedFiles != null && displayedFiles.size() > 0) {
            mDataBinding.contentPanel.setVisibility(View.GONE);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            if (selectedTab == 2 || selectedTab == 3) {
                mDataBinding.titleText.setVisibility(View.GONE);
                mDataBinding.textSecond.setVisibility(View.GONE);
            } else {
                mDataBinding.titleText.setVisibility(View.VISIBLE);
                mDataBinding.textSecond.setVisibility(View.VISIBLE);
            }
            mDataBinding.contentPanel.setVisibility(View.VISIBLE);
            mDataBinding.recyclerView.setVisibility(View.GONE);
        }
        adapter.setItems(displayedFiles);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my;
    }

    /**
     * Registers for events only if not already registered, so repeated calls do not register
     * twice. It then creates the comparator and the lists that loadFiles and splitFilesByType
     * write into, and starts the first load. allFiles and displayedFiles stay null until a usable
     * response arrives.
     */
    @Override
    public void initPresenter() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fileComparator = new FileComparator();
        sortedAllFiles = new ArrayList<>();
        excelFiles = new ArrayList<>();
        wordFiles = new ArrayList<>();
        otherFiles = new ArrayList<>();
        sortedExcelFiles = new ArrayList<>();
        sortedWordFiles = new ArrayList<>();
        sortedOtherFiles = new ArrayList<>();
        loadFiles();
    }

    @Override
    public void initView() {
        // The adapter starts with displayedFiles as it is at this point, possibly null; each
        // reload and tab change passes it the current list through setItems.
        adapter = new MyExcelAdapter(getActivity(), mContext, displayedFiles);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, DpUtils.dp2px(12.0F), false));
        mDataBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the end of the current list.
                if (displayedFiles == null || displayedFiles.size() <= position) {
                    return;
                }
                // A file of type "pdf" only shows a toast. Any other type opens WebActivity with
                // the file, an edit title, blank set to false and the file's index in the shown
                // list.
                if (TextUtils.equals("pdf", displayedFiles.get(position).getFile_type())) {
                    ToastUtils.show("暂不可编辑");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("excel", displayedFiles.get(position));
                bundle.putString("title", "编辑文档");
                bundle.putBoolean("blank", false);
                bundle.putInt("editPosition", position);
                startActivity(WebActivity.class, bundle);
            }
        });
        adapter.setDeleteListener(new MyExcelAdapter.MyExcelActionListener() {
            @Override
            public void delete() {
                List<MyExcelBean> files = adapter.getItems();
                // Shows the empty panel at once when the adapter has no items left, before the
                // reload replaces the list; a null item list skips this step.
                if (files != null && files.size() <= 0) {
                    mDataBinding.contentPanel.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                }
                loadFiles();
            }

            @Override
            public void onRenamed() {
                loadFiles();
            }

            @Override
            public void onDuplicated() {
                loadFiles();
            }

            @Override
            public void onExported() {
                // Same tab switch as the EVENT_SWITCH_PDF branch of Event.
                mDataBinding.textFirst.setBackground(null);
                mDataBinding.textThird.setBackground(null);
                mDataBinding.footerText.setBackground(null);
                mDataBinding.actionText.setBackground(createSelectedBackground());
                mDataBinding.textFirst.setTextColor(Color.parseColor("#706F72"));
                mDataBinding.textThird.setTextColor(Color.parseColor("#706F72"));
                mDataBinding.footerText.setTextColor(Color.parseColor("#706F72"));
                mDataBinding.actionText.setTextColor(Color.parseColor("#36D17D"));
                selectedTab = 3;
                loadFiles();
            }
        });
        // The avatar's selected state mirrors sortOrder: selected means 1, sorted by letter.
        mDataBinding.avatarImage.setOnClickListener(view -> {
            if (mDataBinding.avatarImage.isSelected()) {
                mDataBinding.avatarImage.setSelected(false);
                sortOrder = 0;
            } else {
                mDataBinding.avatarImage.setSelected(true);
                sortOrder = 1;
            }
            updateDisplayedFiles();
        });
        mDataBinding.textFirst.setOnClickListener(view -> {
            selectedTab = 0;
            updateDisplayedFiles();
        });
        mDataBinding.textThird.setOnClickListener(view -> {
            selectedTab = 1;
            updateDisplayedFiles();
        });
        mDataBinding.footerText.setOnClickListener(view -> {
            selectedTab = 2;
            updateDisplayedFiles();
        });
        mDataBinding.actionText.setOnClickListener(view -> {
            selectedTab = 3;
            updateDisplayedFiles();
        });
        mDataBinding.textSecond.setOnClickListener(view -> {
            // Only acts when the fragment is hosted by MainActivity.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).createExcel();
            }
        });
        mDataBinding.refreshLayout.setColorSchemeColors(Color.parseColor("#54B564"));
        // Pulling to refresh reloads the list, and each loadFiles callback turns off the
        // refreshing state.
        mDataBinding.refreshLayout.setOnRefreshListener(() -> loadFiles());
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching this fragment once it is destroyed. Cancelling
        // the Timer and task stops the poll, so no further save checks are sent.
        EventBus.getDefault().unregister(this);
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        super.onDestroy();
    }

    /**
     * Orders files by letter, with "@" first and "#" last.
     */
    public class FileComparator implements Comparator<MyExcelBean> {
        /**
         * Example: ("@","B") and ("B","#") give -1, while ("#","B") and ("B","@") give 1.
         * ("A","C") falls through to String.compareTo and gives a negative number, so for ASCII
         * letters uppercase sorts before lowercase.
         */
        @Override
        public int compare(MyExcelBean file1, MyExcelBean file2) {
            if (file1.getLetter().equals(file2.getLetter())) {
                return 0;
            }
            // Tested before the "#" case, so the pair ("@","#") returns -1 here, and ("#","@")
            // reaches the next test and returns 1.
            if (file1.getLetter().equals("@") || file2.getLetter().equals("#")) {
                return -1;
            }
            if (file1.getLetter().equals("#") || file2.getLetter().equals("@")) {
                return 1;
            }
            return file1.getLetter().compareTo(file2.getLetter());
        }
    }
}
