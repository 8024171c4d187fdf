/*
 * Checks the task center lists shown on the home screen and on the task center screen. It covers
 * the two groups and their rows, per-user progress, and what a tap on each task action opens or
 * posts. The test registers for ToStore and RefreshMine for the whole test and collects them in
 * arrival order. tap waits out the adapter's click guard, then finds a task by its action string
 * across all groups.
 */
package com.teltavik.fkxs;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teltavik.fkxs.base.BWNApplication;
import com.teltavik.fkxs.eventbus.RefreshMine;
import com.teltavik.fkxs.eventbus.ToStore;
import com.teltavik.fkxs.model.TaskCenter;
import com.teltavik.fkxs.ui.activity.BindPhoneActivity;
import com.teltavik.fkxs.ui.activity.LoginActivity;
import com.teltavik.fkxs.ui.activity.MainActivity;
import com.teltavik.fkxs.ui.activity.RechargeActivity;
import com.teltavik.fkxs.ui.activity.TaskCenterActivity;
import com.teltavik.fkxs.ui.activity.VideoVipRechargeActivity;
import com.teltavik.fkxs.utils.ShareUitls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class TaskTest extends ServerCase {
    /**
     * Holds both event types in the order they were posted, so tests can check position and count.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onToStore(ToStore e) {
        events.add(e);
    }

    @Subscribe
    public void onRefreshMine(RefreshMine e) {
        events.add(e);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private ViewGroup groups(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.activity_task_center_list);
        // Waits until both groups have been loaded from the server and drawn as child rows.
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    private String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the task of that action, after the adapter's 700 ms guard. */
    private void tap(Activity activity, String action) throws InterruptedException {
        // 710 ms is the 700 ms guard plus a 10 ms margin. A call right after another tap would
        // otherwise be ignored.
        Thread.sleep(710);
        ViewGroup groups = groups(activity);
        // Searches each group's inner list in order and clicks the first task whose action
        // matches.
        for (int g = 0; g < groups.getChildCount(); g++) {
            ListView tasks = groups.getChildAt(g).findViewById(R.id.item_list_taskcenter_out_list);
            for (int i = 0; i < tasks.getCount(); i++) {
                if (((TaskCenter.TaskCenter2.Taskcenter) tasks.getItemAtPosition(i)).getTask_action().equals(action)) {
                    tasks.performItemClick(tasks.getChildAt(i), i, i);
                    return;
                }
            }
        }
        // Fails with the action as its message when no task carries it.
        fail(action);
    }

    private void assertOpened(Activity activity, Class<?> screen) {
        // Consumes the next started intent, so a later check sees the one after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homeStartsAndListsTheTasks() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The application flag is true while MainActivity is alive and false again after destroy.
        assertTrue(BWNApplication.applicationContext.isMainActivityStartUp());
        ViewGroup first = (ViewGroup) groups(home.get()).getChildAt(0);
        assertEquals("Daily tasks", text(first, R.id.item_list_taskcenter_out_title));
        // The daily group shows six task rows.
        assertEquals(6, ((ListView) first.findViewById(R.id.item_list_taskcenter_out_list)).getChildCount());
        home.destroy();
        assertFalse(BWNApplication.applicationContext.isMainActivityStartUp());
    }

    @Test
    public void taskCenterListsGroupsAndTheUsersProgress() throws Exception {
        // task_vip on the server user turns "Become VIP", the second newcomer row, to "Done",
        // while the first row still shows "Go".
        login().addProperty("task_vip", true);
        ViewGroup second = (ViewGroup) groups(Robolectric.buildActivity(TaskCenterActivity.class).setup().get()).getChildAt(1);
        assertEquals("Newcomer tasks", text(second, R.id.item_list_taskcenter_out_title));
        assertEquals("Once only", text(second, R.id.item_list_taskcenter_out_title2));
        ViewGroup tasks = second.findViewById(R.id.item_list_taskcenter_out_list);
        ViewGroup vip = (ViewGroup) tasks.getChildAt(1);
        assertEquals("Become VIP", text(vip, R.id.item_list_taskcenter_title));
        assertEquals("+100 gold", text(vip, R.id.item_list_taskcenter_award));
        assertEquals("Done", text(vip, R.id.item_list_taskcenter_state));
        assertEquals("Go", text((ViewGroup) tasks.getChildAt(0), R.id.item_list_taskcenter_state));
    }

    @Test
    public void watchAdAsksForLoginThenPlaysAndIsRewarded() throws Exception {
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // Without a token, the ad task opens the login screen instead of playing.
        tap(center, "watch_ad");
        assertOpened(center, LoginActivity.class);
        // Logs in through a separately built LoginActivity, which stores the token and finishes.
        // The same center then plays the ad, posts RefreshMine with type 3 and shows the reward
        // toast.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_btn).performClick();
        waitFor(login::isFinishing);
        assertFalse(ShareUitls.getString(login, "token", "").isEmpty());
        tap(center, "watch_ad");
        waitFor(() -> !events.isEmpty());
        assertEquals(3, ((RefreshMine) events.get(0)).type);
        assertEquals("Video reward: +10 coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapsOpenWhatTheTaskNamesAndDoneTasksIgnoreThem() throws Exception {
        login().addProperty("task_finish_info", true);
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // A task the user has already finished opens nothing.
        tap(center, "finish_info");
        assertNull(shadowOf(center).getNextStartedActivity());
        // The recharge task passes "Coins Recharge" as the center's title, and bind_email opens
        // BindPhoneActivity with type 3.
        tap(center, "recharge");
        Intent recharge = shadowOf(center).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("Coins Recharge", recharge.getStringExtra("RechargeTitle"));
        tap(center, "vip");
        assertOpened(center, VideoVipRechargeActivity.class);
        tap(center, "bind_email");
        Intent bind = shadowOf(center).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(3, bind.getIntExtra("type", 0));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // add_book from home posts ToStore and home stays open. From the task center it posts a
        // second event and the center finishes, giving two events in all.
        tap(home, "add_book");
        assertTrue(events.get(0) instanceof ToStore);
        assertFalse(home.isFinishing());
        tap(center, "add_book");
        assertEquals(2, events.size());
        assertTrue(center.isFinishing());
    }
}
