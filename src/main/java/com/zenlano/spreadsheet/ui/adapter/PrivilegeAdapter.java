/*
 * A plain RecyclerView adapter that shows privilege rows, each with an icon resource, a title and
 * content text, from the list passed in. The list is held by reference and must be non-null, since
 * getItemCount reads its size.
 */
package com.zenlano.spreadsheet.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.PrivilegeBean;

import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.PrivilegeViewHolder> {

    private List<PrivilegeBean> privileges;

    public PrivilegeAdapter(List<PrivilegeBean> privileges) {
        this.privileges = privileges;
    }

    /**
     * Looks up the three views once when the holder is created, so binding only sets values.
     */
    public class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView content;

        public PrivilegeViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PrivilegeViewHolder holder, int position) {
        // getIcon is used as a drawable resource id.
        holder.icon.setImageResource(privileges.get(position).getIcon());
        holder.title.setText(privileges.get(position).getTitle());
        holder.content.setText(privileges.get(position).getContent());
    }

    @NonNull
    @Override
    public PrivilegeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privilege, parent, false);
        return new PrivilegeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }
}
