/*
 * Tests the security-code screen. A code typed twice is saved through the server only when both
 * entries match, or is returned to the caller instead. An SMS code must also be verified before a
 * new code can be set. The test subscribes to CashOutRefarsh to see when a save has finished; it
 * registers when a screen is opened and unregisters after each test.
 */
package com.teltavik.fkxs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teltavik.fkxs.eventbus.CashOutRefarsh;
import com.teltavik.fkxs.ui.activity.SecurityCodeActivity;
import com.teltavik.fkxs.ui.view.PayPsdInputView;
import com.teltavik.fkxs.utils.ShareUitls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SafeCodeTest extends ServerCase {
    /**
     * Stays null until a save posts its event.
     */
    private CashOutRefarsh posted;

    @Subscribe
    public void onRefresh(CashOutRefarsh event) {
        posted = event;
    }

    @After
    public void unregister() {
        // The default EventBus is process-wide, so this object must leave it before the next test
        // registers another.
        EventBus.getDefault().unregister(this);
    }

    private SecurityCodeActivity open(Intent intent) {
        // Registering before build catches events posted while the activity is being set up.
        EventBus.getDefault().register(this);
        return Robolectric.buildActivity(SecurityCodeActivity.class, intent).setup().get();
    }

    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), SecurityCodeActivity.class);
    }

    @Test
    public void codeTypedTwiceIsSavedOnlyWhenEqual() throws Exception {
        JsonObject user = login();
        PayPsdInputView input = open(intent()).findViewById(R.id.activity_security_pay_input);
        input.setText("123456");
        // The six-digit first entry is taken and the field clears for the second entry.
        assertEquals("", input.getText().toString());
        // A mismatched second entry saves nothing, yet the first entry is kept: typing "123456"
        // again below matches it and saves.
        input.setText("654321");
        // Sleeps and idles so that any save could have completed before asserting that none
        // happened.
        Thread.sleep(300);
        idle();
        assertNull(posted);
        assertFalse(user.has("safe_code"));
        input.setText("123456");
        waitFor(() -> posted != null);
        assertEquals("123456", user.get("safe_code").getAsString());
    }

    @Test
    public void withoutHttpSendTheCodeGoesBackToTheCaller() throws Exception {
        JsonObject user = login();
        // With IsHttpSend false, the matching pair finishes the screen at once with RESULT_OK and
        // the code in "safeCode", and nothing is written on the server.
        SecurityCodeActivity activity = open(intent().putExtra("IsHttpSend", false));
        PayPsdInputView input = activity.findViewById(R.id.activity_security_pay_input);
        input.setText("246810");
        input.setText("246810");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("246810", shadowOf(activity).getResultIntent().getStringExtra("safeCode"));
        assertTrue(activity.isFinishing());
        idle();
        assertFalse(user.has("safe_code"));
    }

    @Test
    public void smsCodeChecksBeforeSettingANewCode() throws Exception {
        login();
        ShareUitls.putString(RuntimeEnvironment.getApplication(), "UserMobile", "13812345678");
        SecurityCodeActivity activity = open(intent().putExtra("SecurityType", 1));
        // SecurityType 1 sends the SMS as soon as the screen opens, using the mobile number stored
        // in preferences.
        waitFor(() -> server.safe.codes.containsKey("13812345678"));
        TextView send = activity.findViewById(R.id.activity_security_get_message_btn);
        // After sending, the button is disabled and shows a countdown ending in "s".
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("s"));
        TextView confirm = activity.findViewById(R.id.activity_bind_phone_btn);
        EditText edit = activity.findViewById(R.id.activity_security_message_edit);
        // Confirm is tapped three times: with an empty field, with a wrong code, and with the
        // right one. Only the last finishes the screen and opens a new code screen with IsHttpSend
        // true.
        confirm.performClick();
        idle();
        edit.setText("x" + server.safe.codes.get("13812345678"));
        confirm.performClick();
        Thread.sleep(300);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        edit.setText(server.safe.codes.get("13812345678"));
        confirm.performClick();
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IsHttpSend", false));
    }
}
