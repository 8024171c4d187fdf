/*
 * Fills item_list_taskcenter rows for the base list adapter. Each task's state value picks the
 * button text and background color.
 */
package com.teltavik.fkxs.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseListAdapter;
import com.teltavik.fkxs.model.TaskCenter;
import com.teltavik.fkxs.ui.utils.ColorsUtil;

import java.util.List;

/**
 * One row per task: its title, reward and state.
 */
public class TaskCenterAdapter extends BaseListAdapter<TaskCenter.TaskCenter2.Taskcenter> {
    public TaskCenterAdapter(Activity activity, List<TaskCenter.TaskCenter2.Taskcenter> list) {
        super(activity, list);
    }

    @Override
    public View getOwnView(int position, TaskCenter.TaskCenter2.Taskcenter taskcenter, View view, ViewGroup viewGroup) {
        TextView title = view.findViewById(R.id.item_list_taskcenter_title);
        TextView award = view.findViewById(R.id.item_list_taskcenter_award);
        TextView state = view.findViewById(R.id.item_list_taskcenter_state);
        title.setText(taskcenter.getTask_title());
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        award.setText(taskcenter.getTask_award());
        // Only a state of exactly 1 counts as done; 0 or any other value shows the go label on the
        // main color.
        boolean done = taskcenter.getTask_state() == 1;
        state.setText(done ? R.string.task_done : R.string.task_go);
        state.setBackgroundColor(ContextCompat.getColor(activity, done ? R.color.gray_9 : R.color.main_color));
        return view;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_list_taskcenter;
    }
}
