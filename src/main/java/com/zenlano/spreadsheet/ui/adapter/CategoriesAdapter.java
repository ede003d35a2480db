/*
 * Binds category names into a list where one row is marked selected, with a white background and a
 * visible marker, and reports taps through a listener. The selected index is kept in the adapter
 * and starts at 0, so the first row is highlighted before any tap.
 */
package com.zenlano.spreadsheet.ui.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.CategoriesBean;

import java.util.List;

public class CategoriesAdapter extends BaseQuickAdapter<CategoriesBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public CategoriesAdapter(@Nullable List<CategoriesBean> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesBean item) {
        helper.setText(R.id.tv_category_name,item.getName());
        // Both branches set the background and the marker, so a recycled row that was selected is
        // reset when it is rebound at an unselected position.
        if (selectedPosition==helper.getAdapterPosition()) {
            // 选中状态的 UI 更新，例如改变背景色
            helper.getView(R.id.cl_bg).setBackgroundColor(Color.WHITE);
            helper.getView(R.id.include_selected).setVisibility(View.VISIBLE);
        } else {
            // 未选中状态的 UI 更新
            helper.getView(R.id.cl_bg).setBackgroundColor(Color.TRANSPARENT);
            helper.getView(R.id.include_selected).setVisibility(View.GONE);
        }
        // 添加点击事件监听器
        helper.getView(R.id.cl_bg).setOnClickListener(v -> {
            // Until setCategoryListener has been called, taps do nothing and the highlight does
            // not move.
            if (categoryListener != null) {
                selectedPosition = helper.getAdapterPosition();
                // 给监听器传递点击的位置
                categoryListener.onCategorySelected(helper.getAdapterPosition());
                // Rebinding every row is what clears the old highlight, because only the new index
                // is stored.
                notifyDataSetChanged();
            }
        });
    }

    // 设置点击监听器的方法
    public void setCategoryListener(CategoryClickListener listener) {
        this.categoryListener = listener;
    }
    private CategoryClickListener categoryListener;

    // 定义点击监听器接口
    public interface CategoryClickListener {
        void onCategorySelected(int position);
    }
}
