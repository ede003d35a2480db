/*
 * Shows a fixed list of six membership privileges, each an icon, title and description, in a
 * single-column RecyclerView with 24dp spacing, and registers its root view with a
 * ViewPagerForScrollView at position 0. The pager comes from the constructor, or, for an instance
 * recreated through the no-argument constructor, is looked up in the activity by the fragment's
 * container id.
 */
package com.zenlano.spreadsheet.ui.vest.fragment;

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

public class VestPrivilegeFragment extends BaseFragment<FragmentPrivilegeBinding> {

    /**
     * The pager is used by initPresenter; a page the system recreates (no-argument constructor)
     * finds it as its container.
     */
    public VestPrivilegeFragment(ViewPagerForScrollView viewPager) {
        this.viewPager = viewPager;
    }

    public VestPrivilegeFragment() {
    }

    public ViewPagerForScrollView viewPager;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_privilege;
    }

    @Override
    public void initPresenter() {
        if (viewPager == null) {
            // A fragment added to a container reports that container's view id, so this lookup
            // works only if the container is the pager; requireActivity throws when the fragment
            // is not attached.
            viewPager = requireActivity().findViewById(getId());
        }
        // Position 0 is used whichever page this fragment actually occupies.
        viewPager.setObjectForPosition(rootView, 0);
    }

    @Override
    public void initView() {
        // The three arrays are index-aligned, and the loop's count of 6 must match their lengths
        // or a shorter array throws ArrayIndexOutOfBoundsException.
        int[] icons = {R.drawable.ic_map, R.drawable.ic_wallet, R.drawable.ic_usb, R.drawable.ic_fax, R.drawable.ic_audio, R.drawable.ic_pdf};
        String[] titles = {"一键扫描识别表格", "会员专属客服", "一键分享", "一键打印", "1000G+存储空间", "转换成PDF"};
        String[] content = {"图片/纸质表格，一键生成excel", "专属客服，解决你的各种问题", "一键分享给微信、QQ好友", "手机连接打印机，轻松打印文件", "1000G+超大储存空间，不占用手机内存", "一键转换成PDF文件"};
        List<PrivilegeBean> privilegeBeans = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            PrivilegeBean privilegeBean = new PrivilegeBean();
            privilegeBean.setIcon(icons[i]);
            privilegeBean.setTitle(titles[i]);
            privilegeBean.setContent(content[i]);
            privilegeBeans.add(privilegeBean);
        }
        PrivilegeAdapter privilegeAdapter = new PrivilegeAdapter(privilegeBeans);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Span count 1 matches the single-column linear layout; 24dp is converted to pixels for
        // the device density.
        mDataBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(24f), false));
        mDataBinding.recyclerView.setAdapter(privilegeAdapter);
    }
}
