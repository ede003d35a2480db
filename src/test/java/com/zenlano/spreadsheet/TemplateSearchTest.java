/*
 * Robolectric tests that drive the template and search screens through their real views, then
 * check adapter counts, started intents, MMKV-stored history and view visibility. Each test builds
 * its own activity and clicks views or sets text. Loading finishes asynchronously, so each test
 * passes a condition over fragment or activity fields to waitFor before it asserts. The three
 * private helpers are shared: findText locates a tab by its label, scrollToEnd moves a list to its
 * last row so the next page is requested, and assertDistinct checks that paged loads never repeat
 * an id.
 */
package com.zenlano.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.spreadsheet.bean.MyExcelBean;
import com.zenlano.spreadsheet.bean.TemplatesBean;
import com.zenlano.spreadsheet.ui.activity.LoginActivity;
import com.zenlano.spreadsheet.ui.activity.MainActivity;
import com.zenlano.spreadsheet.ui.activity.SearchActivity;
import com.zenlano.spreadsheet.ui.activity.VipActivity;
import com.zenlano.spreadsheet.ui.activity.WebActivity;
import com.zenlano.spreadsheet.ui.adapter.ViewPagerAdapter;
import com.zenlano.spreadsheet.ui.fragment.CommentFragment;
import com.zenlano.spreadsheet.ui.fragment.HomeFragment;
import com.zenlano.spreadsheet.ui.fragment.TemplateFragment;
import com.zenlano.spreadsheet.ui.fragment.TemplateLowerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.List;

/** Templates on Home and the Templates tab, creating from a template, search and its history. */
public class TemplateSearchTest extends AppTestCase {

    /**
     * Expects six categories with "推荐" first and six hot templates on page 0. The category tapped
     * by its label is page index 5 and first shows 14 items. One scroll to the end brings the
     * count to 15, with no repeated id. After a second scroll the page counter is still 2, so
     * nothing further is loaded past the last item.
     */
    @Test
    public void homeShowsCategoryTabsHotTemplatesAndPagesACategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        waitFor(() -> home.categories.size() == 6 && !home.hotSearchKeywords.isEmpty());
        assertEquals("推荐", home.categories.get(0).getName());
        ViewPagerAdapter pages = (ViewPagerAdapter) home.mDataBinding.viewPager.getAdapter();
        TemplateLowerFragment hot = (TemplateLowerFragment) pages.getItem(0);
        waitFor(() -> hot.adapter != null && hot.adapter.getItemCount() == 6);

        // The tab indicator's children are found by their label text rather than by position,
        // which is why findText is used here.
        findText(home.mDataBinding.tabIndicator, "生活").performClick();
        TemplateLowerFragment life = (TemplateLowerFragment) pages.getItem(5);
        waitFor(() -> life.adapter != null && life.adapter.getItemCount() == 14);
        scrollToEnd(life.mDataBinding.listView);
        waitFor(() -> life.adapter.getItemCount() == 15);
        assertDistinct(life.lstTemplate);
        scrollToEnd(life.mDataBinding.listView);
        settle();
        assertEquals(2, life.page);
    }

    /**
     * The Templates tab opens with five categories and five templates. Choosing the category at
     * position 4 loads 14 templates, and scrolling to the end pages up to 15 with no repeated id.
     */
    @Test
    public void templatesTabListsCategoriesAndLoadsMore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_template).performClick();
        TemplateFragment templates = main.templateFragment;
        waitFor(() -> templates.templatesAdapter != null && templates.templatesAdapter.getItemCount() == 5);
        assertEquals(5, templates.categoriesAdapter.getItemCount());

        RecyclerView left = templates.mDataBinding.primaryList;
        // The click goes to the row's cl_bg child rather than to the row itself.
        left.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.cl_bg).performClick();
        waitFor(() -> templates.templatesAdapter.getItemCount() == 14);
        scrollToEnd(templates.mDataBinding.secondaryList);
        waitFor(() -> templates.templatesAdapter.getItemCount() == 15);
        assertDistinct(templates.templates);
    }

    /**
     * Drives the preview dialog's create button through three account states. Logged out, it
     * starts LoginActivity. Logged in without VIP, it starts VipActivity. As a VIP, it starts
     * WebActivity carrying the created "工资表" document and closes the dialog.
     */
    @Test
    public void templateCreatesADocumentBehindItsGate() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_template).performClick();
        TemplateFragment templates = main.templateFragment;
        waitFor(() -> templates.templatesAdapter != null && templates.templatesAdapter.getItemCount() == 5);
        templates.mDataBinding.secondaryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView big = preview.findViewById(R.id.preview_image);
        // The preview image loads asynchronously, so the test waits for its drawable before
        // tapping create.
        waitFor(() -> big.getDrawable() != null);

        preview.findViewById(R.id.preview_create).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent started by its own click.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("plain-user");
        preview.findViewById(R.id.preview_create).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loginAsVip("template-creator");
        preview.findViewById(R.id.preview_create).performClick();
        // On the VIP path the intent arrives only after the document is created.
        // peekNextStartedActivity looks for it without removing it, so the next line can still
        // read it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("工资表", ((MyExcelBean) web.getSerializableExtra("excel")).getName());
        assertFalse(preview.isShowing());
    }

    /**
     * The same search runs from the IME search action, from the button and from the icon, and each
     * keyword yields a known first result. A hit shows the result list and hides the history. A
     * keyword with no match empties the results and shows the history again.
     */
    @Test
    public void searchRunsFromTheSearchKeyTheButtonAndTheIcon() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.binding.searchInput.setText("考勤");
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.results != null && search.results.size() == 1);
        assertEquals("员工考勤表", search.results.get(0).getName());
        search.binding.searchInput.setText("工资");
        search.binding.searchButton.performClick();
        waitFor(() -> "工资表".equals(search.results.get(0).getName()));
        search.binding.searchInput.setText("记账");
        search.binding.searchIcon.performClick();
        waitFor(() -> "记账本".equals(search.results.get(0).getName()));
        assertEquals(View.VISIBLE, search.binding.resultList.getVisibility());
        assertEquals(View.GONE, search.binding.historyLayout.getVisibility());
        search.binding.searchInput.setText("没有这种模板");
        search.binding.searchButton.performClick();
        waitFor(() -> search.results.isEmpty());
        assertEquals(View.VISIBLE, search.binding.historyLayout.getVisibility());
    }

    /**
     * Whitespace-only input counts as blank. Only the toast appears: results stay null, so no
     * search ran; history stays empty; and the tag layout is still shown.
     */
    @Test
    public void blankKeywordOnlyShowsItsToast() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.binding.searchInput.setText("   ");
        search.binding.searchButton.performClick();
        settle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(search.results);
        assertEquals(0, search.history.size());
        assertEquals(View.VISIBLE, search.binding.tagFlowLayout.getVisibility());
    }

    /**
     * Seeds fifteen stored keywords as one comma-terminated string, then searches twice. New
     * keywords go in front and the list is capped at fifteen, so 旧14 and 旧15 drop off, leaving
     * "工资,考勤,旧1…旧13,". Tapping the tag at index 1 (考勤) fills the input, searches again and moves
     * that keyword to the front. Clearing then empties both the tags and the stored value.
     */
    @Test
    public void historyKeepsFifteenNewestFirstTagsSearchAgainAndClears() throws Exception {
        StringBuilder old = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            old.append("旧").append(i).append(',');
        }
        // This is written before the activity is built because the tag count is checked right
        // after setup.
        MMKV.defaultMMKV().encode("CACHE_SEARCH_HISTORY", old.toString());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(15, search.binding.tagFlowLayout.getChildCount());
        for (String keyword : new String[]{"考勤", "工资"}) {
            search.binding.searchInput.setText(keyword);
            search.binding.searchButton.performClick();
            // The lambda can capture keyword because the enhanced-for variable is effectively
            // final in each iteration.
            waitFor(() -> search.results != null && search.results.get(0).getName().contains(keyword));
        }
        assertEquals("工资,考勤,旧1,旧2,旧3,旧4,旧5,旧6,旧7,旧8,旧9,旧10,旧11,旧12,旧13,",
                MMKV.defaultMMKV().decodeString("CACHE_SEARCH_HISTORY", ""));

        search.binding.tagFlowLayout.getChildAt(1).performClick();
        waitFor(() -> search.results != null && "员工考勤表".equals(search.results.get(0).getName()));
        assertEquals("考勤", search.binding.searchInput.getText().toString());
        assertEquals("考勤", ((TextView) search.binding.tagFlowLayout.getChildAt(0)).getText().toString());

        search.binding.clearHistory.performClick();
        assertEquals(0, search.binding.tagFlowLayout.getChildCount());
        // The default "-" separates a stored empty string from a missing key, so this passes only
        // if clearing writes "".
        assertEquals("", MMKV.defaultMMKV().decodeString("CACHE_SEARCH_HISTORY", "-"));
    }

    /**
     * Tapping the first hot-word row starts SearchActivity with that word as the "keyword" extra.
     * Building the search screen from that same intent runs the search straight away and records
     * the word first in history.
     */
    @Test
    public void hotWordOpensTheSearchWithItsKeyword() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        waitFor(() -> home.mDataBinding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        home.mDataBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        String word = home.hotSearchKeywords.get(0);
        assertEquals(word, intent.getStringExtra("keyword"));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> search.results != null && !search.results.isEmpty());
        assertEquals(word, search.history.get(0));
    }

    /**
     * Registers a 1000 ms duration with no preparation delay for the VIP page's video, so the
     * media player shadow can prepare it. The test then reads the second label of comment row 7
     * and the fill colour of its GradientDrawable background.
     */
    @Test
    public void reviewLabelMassTemplatesGetsItsColour() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/excel_video/course_to_vest.mp4"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        settle();
        CommentFragment comments = (CommentFragment) vip.pagerAdapter.getItem(1);
        RecyclerView list = comments.mDataBinding.recyclerView;
        View label = list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_label2);
        assertEquals("海量模板", ((TextView) label).getText().toString());
        assertEquals(0xFFF88F99, ((GradientDrawable) label.getBackground()).getColor().getDefaultColor());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals text, or null if none does. contentEquals compares against the
     * CharSequence, so styled text matches too.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Jumps to the last adapter position and then settles, which the paging tests rely on to
     * request and apply the next page.
     */
    private static void scrollToEnd(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /**
     * HashSet.add returns false for an id already seen, so the first repeat fails with that
     * template's name. For example, ids 3, 7, 3 fail on the third entry.
     */
    private static void assertDistinct(List<TemplatesBean> list) {
        HashSet<Integer> ids = new HashSet<>();
        for (TemplatesBean t : list) {
            assertTrue("twice: " + t.getName(), ids.add(t.getId()));
        }
    }
}
