/*
 * Supplies the items of a tag flow layout. The adapter holds the list, builds one view per
 * position in getView, and tells a single listener when the layout should rebuild its children.
 */
package app.common.core.widget.adapter;

import android.view.View;

import com.zenlano.spreadsheet.widget.flowlayout.FlowLayout;

import java.util.List;

/**
 * Items for a TagFlowLayout: getView builds the view of one item; notifyDataChanged rebuilds the
 * layout's children.
 */
public abstract class TagAdapter<T> {
    /**
     * May be null; getCount then reports 0 so that no item is asked for.
     */
    private List<T> data;
    /**
     * Only one listener is kept, so a later setter call replaces the earlier one.
     */
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * Swaps the list without rebuilding anything; call notifyDataChanged afterwards so the layout
     * redraws.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Valid only for positions from 0 to getCount() - 1.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Does nothing when no listener is set.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
