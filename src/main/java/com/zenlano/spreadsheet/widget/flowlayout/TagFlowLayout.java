/*
 * FlowLayout whose children come from a TagAdapter. setAdapter registers this view as the
 * adapter's data-change listener and builds the children at once. Each onChanged removes every
 * child and asks getView for a new one per item. Each child's click listener captures its position
 * at build time and passes it to the OnTagClickListener.
 */
package com.zenlano.spreadsheet.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.common.core.widget.adapter.TagAdapter;

/**
 * A FlowLayout filled from a TagAdapter: one child per item, rebuilt on notifyDataChanged, and a
 * tap on a child reports its position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // The adapter must be non-null; it then calls onChanged on this view whenever its data
        // changes.
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        // All children are rebuilt, so the view that getView returns for an item is never reused
        // from the last pass.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i for the lambda. Positions stay right because every change rebuilds
            // all children.
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            tagView.setOnClickListener(v -> {
                // The listener is read at click time, so it may be set before or after the
                // adapter.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }
}
