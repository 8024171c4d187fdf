/*
 * Serves as the home screen by reusing the task-center screen: the same layout, request and event
 * refresh, but with TaskCenterOutFragmentAdapter, the app name as title and no back button. It
 * sets the application's main-activity flag to true before creation and back to false after
 * destruction.
 */
package com.teltavik.fkxs.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BWNApplication;
import com.teltavik.fkxs.base.BaseListAdapter;
import com.teltavik.fkxs.model.TaskCenter;
import com.teltavik.fkxs.ui.adapter.TaskCenterOutFragmentAdapter;

/**
 * 首页: the launcher; lists the tasks like the task center, with the adapter that leaves it open.
 */
public class MainActivity extends TaskCenterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the inherited setup runs.
        BWNApplication.applicationContext.setMainActivityStartUp(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseListAdapter<TaskCenter.TaskCenter2> getAdapter() {
        return new TaskCenterOutFragmentAdapter(activity, list);
    }

    @Override
    public void initView() {
        // The inherited setup builds the adapter through the overridden getAdapter; the title and
        // back icon are then changed afterwards.
        super.initView();
        public_sns_topbar_title.setText(R.string.app_name);
        findViewById(R.id.public_sns_topbar_back_img).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BWNApplication.applicationContext.setMainActivityStartUp(false);
    }
}
