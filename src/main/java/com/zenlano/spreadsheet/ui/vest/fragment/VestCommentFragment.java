/*
 * Shows a fixed set of six comment entries in a vertical list on one page of a
 * ViewPagerForScrollView. initPresenter registers the fragment's root view with the pager for
 * position 1. The pager comes from the constructor or, after the system recreates the fragment
 * through the no-argument constructor, from a lookup by the fragment's container id. initView
 * builds the entries from parallel arrays and attaches them through CommentAdapter.
 */
package com.zenlano.spreadsheet.ui.vest.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;

import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.CommentBean;
import com.zenlano.spreadsheet.databinding.FragmentCommentBinding;
import com.zenlano.spreadsheet.ui.adapter.CommentAdapter;
import com.zenlano.spreadsheet.widget.GridSpacingItemDecoration;
import com.zenlano.spreadsheet.widget.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

public class VestCommentFragment extends BaseFragment<FragmentCommentBinding> {
    public ViewPagerForScrollView viewPager;

    public VestCommentFragment(ViewPagerForScrollView viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Used by the system when it recreates the page; initPresenter then finds its pager.
     */
    public VestCommentFragment() {
    }

    @Override
    public void initPresenter() {
        if (viewPager == null) {
            // getId() returns the id of the container this fragment was added to, so the lookup
            // finds the pager only when the pager is that container.
            viewPager = requireActivity().findViewById(getId());
        }
        viewPager.setObjectForPosition(rootView, 1);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView() {
        // All five arrays are read at the same index, so each needs at least six entries to match
        // the loop count.
        int[] icon = {R.mipmap.vest_comment_avatar1, R.mipmap.vest_comment_avatar2, R.mipmap.vest_comment_avatar3, R.mipmap.vest_comment_avatar4, R.mipmap.vest_comment_avatar5, R.mipmap.vest_comment_avatar6};
        String[] name = {"MapleK", "breezy", "晚风轻拂", "阿航...", "Bright.", "路人甲"};
        String[] label1 = {"在线编辑", "识别精准", "功能全", "操作简单", "在线编辑", "功能全"};
        String[] label2 = {"分享", "方便", "操作简单", "识别精准", "分享", "操作简单",};
        String[] content = {"手机表格识别中的精品，比其他类的好用，识别准确，还能编辑内容，能转发能下载能打印，很值得推荐~",
                "这个软件太让我吃惊了，图片上的表格，拍照一下子就识别出来了，识别能力也很到位，准确率高，工作效率大大提高了，太方便了",
                "简直工作神器，超级推荐大家下载，拍照就能识别表格，还方便保存，超级实用",
                "扫描文字转表格很方便，识别的速度很快，而且还很精准，已经介绍给同事使用，大家反馈都满意",
                "非常方便！识别度和准确率都很高，为我们这些文职工作人员提供了很大的方便",
                "工作中经常需要对着图片做表格，还得一个一个登记，非常繁琐，现在有了这个APP，直接识别就好了，大大提高了办公效率，赞赞赞"
        };

        List<CommentBean> commentBeans = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            CommentBean commentBean = new CommentBean();
            commentBean.setIcon(icon[i]);
            commentBean.setName(name[i]);
            commentBean.setLabel1(label1[i]);
            commentBean.setLabel2(label2[i]);
            commentBean.setContent(content[i]);

            commentBeans.add(commentBean);
        }

        CommentAdapter commentAdapter = new CommentAdapter(commentBeans);

        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 24 dp, converted to pixels for this screen, is the spacing passed to the decoration for
        // a single column.
        mDataBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(24.0F), false));
        mDataBinding.recyclerView.setAdapter(commentAdapter);
    }
}
