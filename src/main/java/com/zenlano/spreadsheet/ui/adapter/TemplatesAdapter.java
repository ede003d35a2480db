/*
 * Binds template items to the item_templates layout, with a rounded image and the name in
 * tv_title2. TemplateLowerAdapter instead uses item_template and a plain image.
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

public class TemplatesAdapter extends BaseQuickAdapter<TemplatesBean, BaseViewHolder> {

    private Activity activity;

    public TemplatesAdapter(Activity activity, @Nullable List<TemplatesBean> data) {
        super(R.layout.item_templates, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, TemplatesBean item) {
        // The Activity from the constructor serves as the image-loading context.
        ImageLoadUtil.loadRoundedImage(activity, item.getImage(), (ImageView) helper.getView(R.id.iv_image), 8);
        helper.setText(R.id.tv_title2, item.getName());
    }
}
