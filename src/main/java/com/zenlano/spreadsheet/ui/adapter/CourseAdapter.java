/*
 * Binds course items to rows: a rounded image loaded from the item's URL, a title and content
 * text. The Activity given at construction is kept only as the context for image loading.
 */
package com.zenlano.spreadsheet.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.ImageLoadUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.CourseBean;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    private Activity activity;

    public CourseAdapter(Activity activity, @Nullable List<CourseBean> data) {
        super(R.layout.item_course, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        // The view is cast from the holder, so iv_icon in item_course must be an ImageView.
        ImageLoadUtil.loadRoundedImage(activity, item.getImage_url(), (ImageView) helper.getView(R.id.iv_icon), 8);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
