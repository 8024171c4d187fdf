/*
 * Loads the task groups from /task/center, shows them in a ListView, and reloads whenever a
 * RefreshMine event arrives on the main thread. Subclasses change the row adapter by overriding
 * getAdapter, which initView calls once; MainActivity does this. On a theme change it also
 * recolours the top bar and its title.
 */
package com.teltavik.fkxs.ui.activity;

import android.widget.ListView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.base.BaseListAdapter;
import com.teltavik.fkxs.eventbus.RefreshMine;
import com.teltavik.fkxs.model.TaskCenter;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.adapter.TaskCenterOutAdapter;
import com.teltavik.fkxs.ui.utils.ColorsUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心: the task groups of /task/center. The home (MainActivity) loads them the same way.
 */
public class TaskCenterActivity extends BaseActivity {
    /**
     * Filled in place and shared with the adapter; it is protected so that a subclass can build
     * its adapter on the same instance.
     */
    protected List<TaskCenter.TaskCenter2> list = new ArrayList<>();
    protected BaseListAdapter<TaskCenter.TaskCenter2> adapter;

    @Override
    public int initContentView() {
        USE_EventBus = true;
        USE_PUBLIC_BAR = true;
        return R.layout.activity_task_center;
    }

    /**
     * Hook called once from initView; override it to change how each task group row is drawn,
     * using the shared list.
     */
    protected BaseListAdapter<TaskCenter.TaskCenter2> getAdapter() {
        return new TaskCenterOutAdapter(activity, list);
    }

    @Override
    public void initView() {
        public_sns_topbar_title.setText(R.string.task_center);
        adapter = getAdapter();
        ((ListView) findViewById(R.id.activity_task_center_list)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Replaces the inherited readerParams on every load, including the reloads triggered by
        // refreshMine.
        readerParams = new ReaderParams(activity);
        httpUtils.sendRequestRequestParams(activity, "/task/center", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        // Replaces rather than appends, so repeated refreshes do not duplicate groups; only
        // task_menu from the reply is kept.
        list.clear();
        list.addAll(gson.fromJson(json, TaskCenter.class).task_menu);
        adapter.notifyDataSetChanged();
    }

    // 任务完成后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMine(RefreshMine refreshMine) {
        initData();
    }

    @Override
    public void onThemeChanged() {
        audioProgressLayoutChangeTheme(activity);
        public_sns_topbar_layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        public_sns_topbar_title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}
