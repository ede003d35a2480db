/*
 * Shows tutorial courses fetched from the server in a two-column grid, and opens VideoActivity
 * with a course's title and video URL when it is tapped. initView creates the adapter before any
 * data exists, wires the click handler, then calls getData. The request callback that receives a
 * body with data replaces courseList and passes that same list to the adapter, so the positions
 * the click handler gets index the list the grid shows.
 */
package com.zenlano.spreadsheet.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import app.network.api.ResultCallback;
import app.network.api.RequestManager;
import app.util.ToastUtils;

import com.zenlano.spreadsheet.BaseFragment;
import com.zenlano.spreadsheet.R;
import com.zenlano.spreadsheet.bean.BaseResponseBean;
import com.zenlano.spreadsheet.bean.CourseBean;
import com.zenlano.spreadsheet.databinding.FragmentCourseBinding;
import com.zenlano.spreadsheet.ui.activity.VideoActivity;
import com.zenlano.spreadsheet.ui.adapter.CourseAdapter;
import com.zenlano.spreadsheet.widget.GridSpacingItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CourseFragment extends BaseFragment<FragmentCourseBinding> {
    /**
     * Holds the list last handed to the adapter; it is null until a reply with data arrives.
     */
    public List<CourseBean> courseList;
    public CourseAdapter adapter;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_course;
    }

    @Override
    public void initView() {
        // courseList is still null at this point; it only gets a value when getData's reply
        // arrives.
        adapter = new CourseAdapter(getActivity(), courseList);
        mDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(12.0F), false));
        mDataBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Reads from courseList rather than the adapter, relying on the two holding the same
            // list.
            bundle.putString("title", courseList.get(position).getTitle());
            bundle.putString("url", courseList.get(position).getVideo_url());
            startActivity(VideoActivity.class, bundle);
        });
        // Called last because the reply's callback calls adapter.setNewData, so the adapter must
        // already exist.
        getData();
    }

    public final void getData() {
        showLoading("");
        RequestManager.getInstance().getTutorials(new ResultCallback<BaseResponseBean<List<CourseBean>>>() {
            @Override
            public void onUnsuccessful(Call<BaseResponseBean<List<CourseBean>>> call, Response<BaseResponseBean<List<CourseBean>>> response) {
                // A missing body or missing data leaves courseList and the adapter as they were;
                // the other two callbacks say that the list could not be loaded.
                if (response.body() != null && response.body().getData() != null) {
                    // Replacing the whole list, rather than adding to it, keeps click positions
                    // matched to the newly shown items.
                    courseList = response.body().getData();
                    adapter.setNewData(courseList);
                }
            }

            @Override
            public void onSuccess(Call<BaseResponseBean<List<CourseBean>>> call, Response<BaseResponseBean<List<CourseBean>>> response) {
                ToastUtils.show("加载失败");
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                // Receives an error instead of a response, and courseList and the adapter keep
                // what they had.
                ToastUtils.show("加载失败");
            }
        });
    }

}
