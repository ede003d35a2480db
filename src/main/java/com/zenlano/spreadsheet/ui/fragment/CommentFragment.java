/*
 * Fills a one-column list with eleven hard-coded reviews, each with an avatar, a user name, two
 * label strings and a paragraph of text, and registers the page with a ViewPagerForScrollView.
 * initPresenter picks the pager, either from the constructor or by looking up the fragment's
 * container id, and hands it the page's root view. initView builds the CommentBean list from five
 * parallel arrays and gives it to a CommentAdapter.
 */
package com.zenlano.spreadsheet.ui.fragment;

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

/**
 * Shows a fixed list of user comments built locally, with no loading. The owner passes the
 * pager; a page the system recreates finds it as its container.
 */
public class CommentFragment extends BaseFragment<FragmentCommentBinding> {
    /**
     * Null after the no-argument constructor until initPresenter finds it.
     */
    public ViewPagerForScrollView pager;

    public CommentFragment(ViewPagerForScrollView pager) {
        this.pager = pager;
    }

    public CommentFragment() {
    }

    @Override
    public void initPresenter() {
        if (pager == null) {
            // getId() of an added fragment is the id of the container view it was placed in, so
            // this finds the pager hosting the page; requireActivity() throws if the fragment is
            // not attached.
            pager = requireActivity().findViewById(getId());
        }
        // Register this page's root view with the pager at position 1
        pager.setObjectForPosition(rootView, 1);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView() {
        // The five arrays are parallel: index i of each describes the same review, so any edit
        // must keep them in step.
        int[] iconArr = { R.drawable.tximg7,R.drawable.tximg10,R.drawable.tximg11,R.drawable.tximg
                ,R.drawable.tximg2,R.drawable.tximg3,R.drawable.tximg4,R.drawable.tximg5,R.drawable.tximg6,
                R.drawable.tximg8,R.drawable.tximg9};
        String[] nameArr = {"Maplewood","Pebble", "Lantern", "Cedar88", "Harbor.", "Meadow","Quillfeather",
                "Juniper", "Emberly", "Sparrow.q","Fennel"};
        String[] label1Arr = {"拍照识别","拍照识别","拍照识别",  "功能全","海量模板","在线编辑", "功能全",
                "操作简单", "在线编辑", "拍照识别","海量模板" };
        String[] label2Arr = {"在线编辑", "操作简单","一键分享",  "操作简单", "功能全","一键导入","一键分享",
                "海量模板","一键导入", "操作简单","轻松操作" };
        String[] contentArr = {
                "我平时都懒得给软件评分写评论的，但是这个编辑手机版软件确实惊艳到我了，之前用别的软件 转文字老有错别字，这款软件拍照识别率是真的高，我在考研，扫描这个功能帮我节省了好多时间 非常感谢 祝软件越来越好！",
                "自从朋友推荐了这款编辑手机版软件，基本就告别了以前用一体机扫描然后再倒入到电脑里的繁杂过程，简便了工作，提高了效率。出行无论到哪里都可以及时识别表格处理文件。这点很赞！",
                "我呀用的是安卓手机，有段时间公司扫描仪坏了同事推荐用编辑手机版软件识别，本来怀疑手机扫描的效果，用过之后发现效果很好，一键生成excel存在手机里面分享发微信都方便",
                "完全符合我的需求。界面简洁，没有多余的广告和功能，看了很舒服。价格合适，这是第一个我愿意使用并且主动评价的软件哈！",
                "好处： 1、非常实用，功能强大不说、还提供了海量模板！其中工作日常模板选的也很不错，模板设计都非常美观漂亮， 2、能够实时的分享.有很多贴心的小功能，用的时候很符合国人的使用习惯，赞赞赞- 建议：希望能加上时间提醒功能,这样的话，也能作为时间表来使用了！！",
                "平时用手机和iPad比较多，有了这个电子表格编辑轻松制表方便了不少，可以导入，打开，编辑，保存，分享对于学习来说简直是神仙表格制作，爱了爱了。",
                "在路上.在外地，需要工作时，电脑不在身边时，可以通过手机导入微信、QQ文件，修改。编辑一些资料文件同时可轻松存储直接分享到微信上。",
                "都可以用电子表格编辑解决任何办公问题 有大量模版可以使用 帮了小白大忙，且很好利用了碎片时间，还能和云端同步。",
                "身为宝妈，只有细碎的时间做点事。这款电子表格编辑软件很好用，把娃哄睡，不用起身，就可以在手机上一键导入文件编辑。越来越便捷，谢谢你们的用心^_^。",
                "手机必装啊，告别纸质一键识别。关键还没有烦人的广告。这款懒人神器最适合我这种懒人了~",
                "热门模板一直有更新，可以编辑自己想要的内容，也可以选择模板。储存空间够大。以后可以尝试用手机办公了。"

        };
        List<CommentBean> mCommentList = new ArrayList<>();
        // The loop length comes from iconArr alone, so every other array needs at least as many
        // entries or it throws ArrayIndexOutOfBoundsException; with eleven in each, eleven items
        // are built.
        for (int i = 0; i < iconArr.length; i++) {
            CommentBean commentBean = new CommentBean();
            commentBean.setIcon(iconArr[i]);
            commentBean.setName(nameArr[i]);
            commentBean.setLabel1(label1Arr[i]);
            commentBean.setLabel2(label2Arr[i]);
            commentBean.setContent(contentArr[i]);
            mCommentList.add(commentBean);
        }
        CommentAdapter commentAdapter = new CommentAdapter(mCommentList);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A span count of 1 matches the linear layout; 24 dp is converted to pixels for the screen
        // density, for example 72 px at density 3.0.
        mDataBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(24.0F), false));
        mDataBinding.recyclerView.setAdapter(commentAdapter);
    }

}
