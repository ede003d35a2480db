/*
 * Binds template items to the item_template layout also used for search results, loading each
 * image into iv_template and the name into tv_title. The Activity is kept only as the context for
 * image loading.
 */
package com.zenlano.spreadsheet.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.ImageLoadUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.TemplatesBean;

import java.util.List;

public class TemplateLowerAdapter extends BaseQuickAdapter<TemplatesBean, BaseViewHolder> {
    private Activity activity;

    public TemplateLowerAdapter(Activity activity, @Nullable List<TemplatesBean> data) {
        super(R.layout.item_template, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplatesBean item) {
        ImageLoadUtil.loadImage(activity, item.getImage(), (ImageView) helper.getView(R.id.iv_template));
        helper.setText(R.id.tv_title, item.getName());
    }
}
