/*
 * Shows review-style items with an icon, a name, content text and two tag labels. Each label gets
 * a rounded, coloured background chosen from its text. The colour is picked separately for each
 * label slot, so the same text can get different colours: "在线编辑" gets #74C281 as the first label
 * but #E8B261 as the second.
 */
package com.zenlano.spreadsheet.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.display.DpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.CommentBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // getIcon is used as a drawable resource id and set as the view's background; it is not
        // loaded as an image.
        helper.setBackgroundRes(R.id.iv_icon,item.getIcon());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_label1,item.getLabel1());
        helper.setText(R.id.tv_label2,item.getLabel2());
        helper.setText(R.id.tv_content,item.getContent());
        // Switching on a String throws NullPointerException when the value is null, so both labels
        // must be non-null. Texts that are not listed fall to default and keep whatever background
        // the view already has.
        switch (item.getLabel1()) {
            case "在线编辑":
                helper.getView(R.id.tv_label1).setBackground(createBackground("#74C281"));
                break;
            case "海量模板":
            case "识别精准":
                helper.getView(R.id.tv_label1).setBackground(createBackground("#F88F99"));
                break;
            case "功能全":
            case "拍照识别":
                helper.getView(R.id.tv_label1).setBackground(createBackground("#A0C161"));
                break;
            case "操作简单":
                helper.getView(R.id.tv_label1).setBackground(createBackground("#68ABDE"));
                break;
            default:
                // 可以添加一个默认的背景色
                break;
        }
        switch (item.getLabel2()) {
            case "一键导入":
            case "分享":
            case "轻松操作":
            case "功能全":
                helper.getView(R.id.tv_label2).setBackground(createBackground("#83CDBB"));
                break;
            case "在线编辑":
            case "方便":
                helper.getView(R.id.tv_label2).setBackground(createBackground("#E8B261"));
                break;
            case "海量模板":
                helper.getView(R.id.tv_label2).setBackground(createBackground("#F88F99"));
                break;
            case "一键分享":
            case "操作简单":
                helper.getView(R.id.tv_label2).setBackground(createBackground("#68ABDE"));
                break;
            default:
                // 可以添加一个默认的背景色
                break;
        }

    }
    /**
     * Builds a new drawable on every bind, with a 4dp corner radius converted to pixels.
     * Color.parseColor accepts the #RRGGBB strings used above and throws IllegalArgumentException
     * for malformed ones.
     */
    private Drawable createBackground(String color) {
        return new DrawableCreator.Builder()
                .setCornersRadius(DpUtils.dp2px(4.0f))
                .setSolidColor(Color.parseColor(color))
                .build();
    }
}
