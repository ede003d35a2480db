/*
 * Shows a fixed list of eight privilege entries in a vertical list and registers its root view
 * with a ViewPagerForScrollView at index 0. The pager comes from the constructor. When the
 * no-argument constructor was used, it comes from the activity view whose id equals this
 * fragment's id. initView builds the entries from three parallel arrays of icons, titles and
 * descriptions.
 */
package com.zenlano.spreadsheet.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;

import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.PrivilegeBean;
import com.zenlano.spreadsheet.databinding.FragmentPrivilegeBinding;
import com.zenlano.spreadsheet.ui.adapter.PrivilegeAdapter;
import com.zenlano.spreadsheet.widget.GridSpacingItemDecoration;
import com.zenlano.spreadsheet.widget.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：特权模块
 */
public class PrivilegeFragment extends BaseFragment<FragmentPrivilegeBinding> {
    /**
     * Set by the one-argument constructor or looked up in initPresenter; it must be non-null by
     * the time setObjectForPosition is called.
     */
    public ViewPagerForScrollView pager;


    public PrivilegeFragment(ViewPagerForScrollView pager) {
        this.pager = pager;

    }

    /**
     * Used by the system when it recreates the page; initPresenter then finds its pager.
     */
    public PrivilegeFragment() {
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_privilege;
    }

    @Override
    public void initPresenter() {
        // Registers the root view with the pager under a fixed index 0. A recreated page gets
        // no pager from a constructor: its container is the pager.
        if (pager == null) {
            pager = requireActivity().findViewById(getId());
        }
        pager.setObjectForPosition(rootView, 0);
    }

    @Override
    public void initView() {
        // icon resource ids, one per privilege entry
        int[] iconList = new int[]{R.mipmap.privilege_templates, R.mipmap.privilege_scan, R.mipmap.privilege_service, R.mipmap.privilege_import, R.mipmap.privilege_share, R.mipmap.privilege_print, R.mipmap.privilege_storage, R.mipmap.privilege_pdf};
        String[] titleList = new String[]{"10,000+模板，全部免费使用", "一键扫描识别表格", "专属客服帮做表格", "微信、QQ文件导入","一键分享", "一键打印", "1000G+存储空间", "转换成PDF"};
        String[] contentList = new String[]{"海量模板，每天更新", "图片/纸质表格，一键生成excel", "专属客服在线制作你想要的表格", "一键将微信、QQ文件导入编辑修改", "一键分享给微信、QQ好友", "手机连接打印机，轻松打印文件", "1000G+超大储存空间，不占用手机内存", "一键转换成PDF文件"};
        List<PrivilegeBean> data = new ArrayList<PrivilegeBean>();
        // The bound 8 matches the length of iconList, titleList and contentList, which are read at
        // the same index. Adding an entry means extending all three arrays and this bound
        // together, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            PrivilegeBean bean = new PrivilegeBean();
            bean.setIcon(iconList[i]);
            bean.setTitle(titleList[i]);
            bean.setContent(contentList[i]);
            data.add(bean);
        }
        PrivilegeAdapter adapter = new PrivilegeAdapter(data);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // One column with 24dp spacing, converted to pixels for the current screen density.
        mDataBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(24.0F), false));
        mDataBinding.recyclerView.setAdapter(adapter);
    }

}
