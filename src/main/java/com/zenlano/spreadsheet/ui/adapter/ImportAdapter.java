/*
 * Lists local files for import, showing each file's name, its last-modified time as yyyy-MM-dd
 * HH:mm:ss and an icon chosen by file type.
 */
package com.zenlano.spreadsheet.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.lib.util.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.FileBean;

import java.util.List;

public class ImportAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    public ImportAdapter(@Nullable List<FileBean> data) {
        super(R.layout.item_import, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.tv_file_name, item.getName());
        // The last-modified value goes to formatTime without scaling, unlike the created time in
        // MyExcelAdapter, which is multiplied by 1000.
        helper.setText(R.id.tv_time, DateUtil.formatTime(item.getLastModified(), "yyyy-MM-dd HH:mm:ss"));
        // Only an exact "excel" type gets the spreadsheet icon. Every other value, including null
        // (TextUtils.equals handles it without throwing), shows the document icon.
        if (TextUtils.equals("excel", item.getFile_type())) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_excel);
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_document);
        }
    }
}
