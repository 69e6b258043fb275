/*
 * Loads the job list through JobSelectViewModel, which answers on its jobEventKey event. The first
 * result fills the left list with categories and the right list with the first category's jobs.
 * Tapping a category swaps the right list to that category's jobs, and tapping a job posts the job
 * on "select_job" and closes the screen.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.JobListEntity;
import com.lanlanex.ubchat.user.ui.vm.JobSelectViewModel;

import java.util.List;

/**
 * 选择职业: job categories on the left, their jobs on the right; the chosen job goes back to
 * UserActivity on the "select_job" event.
 */
public class JobSelectActivity extends AbsLifecycleActivity<JobSelectViewModel> {

    private BaseQuickAdapter<JobListEntity, BaseViewHolder> leftAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> rightAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_select;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("选择职业");
        // Left rows show each category's name.
        leftAdapter = new BaseQuickAdapter<JobListEntity, BaseViewHolder>(R.layout.item_job_left) {
            @Override
            protected void convert(BaseViewHolder helper, JobListEntity item) {
                helper.setText(R.id.tv_job_type, item.getName());
            }
        };
        // Right rows are plain strings. The row's root view is cast to TextView, so item_job_right
        // must have a TextView at its root.
        rightAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_job_right) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ((TextView) helper.itemView).setText(item);
            }
        };
        // Shows the tapped category's jobs; setNewData replaces what the right list showed rather
        // than adding to it.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> rightAdapter.setNewData(leftAdapter.getItem(position).getList()));
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The event carries only the job string, not its category.
            LiveBus.getInstance().postEvent("select_job", rightAdapter.getItem(position));
            // Closes right after posting, so one tap picks one job.
            finish();
        });
        RecyclerView rvLeft = findViewById(R.id.rv_job_left);
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvLeft.setAdapter(leftAdapter);
        RecyclerView rvRight = findViewById(R.id.rv_job_right);
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setAdapter(rightAdapter);
        mViewModel.loadJobList();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The list arrives untyped, and its items are treated as JobListEntity.
        LiveBus.getInstance().getEvent(mViewModel.jobEventKey, List.class).observe(this, list -> {
            // A null or empty result leaves both lists as they were, so it never clears data
            // already shown.
            if (list == null || list.isEmpty()) return;
            leftAdapter.setNewData((List<JobListEntity>) list);
            // Preselects the first category; for example, with categories [A, B], A's jobs show
            // until B is tapped.
            rightAdapter.setNewData(((JobListEntity) list.get(0)).getList());
        });
    }
}
