/*
 * Binds search results to the item_template layout: the item's image is loaded into iv_template
 * and its name goes into tv_title.
 */
package com.zenlano.spreadsheet.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.ImageLoadUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    private Activity activity;

    public SearchAdapter(Activity activity, @Nullable List<SearchBean> data) {
        super(R.layout.item_template, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        // The view is cast from the holder, so iv_template must be an ImageView;
        // TemplateLowerAdapter uses the same layout and bindings.
        ImageLoadUtil.loadImage(activity, item.getImage(), (ImageView) helper.getView(R.id.iv_template));
        helper.setText(R.id.tv_title, item.getName());
    }
}
