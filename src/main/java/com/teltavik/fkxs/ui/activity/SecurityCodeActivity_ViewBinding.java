/*
 * Connects SecurityCodeActivity's annotated fields to the views found by ID under a root view. It
 * sends clicks on the confirm button and the SMS-send button to the activity's onClick. The
 * single-argument constructor searches the window's decor view. unbind reverses every assignment
 * and detaches both listeners, and it may run only once.
 */
package com.teltavik.fkxs.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.ui.view.PayPsdInputView;

public class SecurityCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private SecurityCodeActivity target;

    /**
     * The two click sources are kept so unbind can remove their listeners.
     */
    private View view7f09008e;
    private View view7f090181;

    @UiThread
    public SecurityCodeActivity_ViewBinding(SecurityCodeActivity target) {
        // Uses the whole window's decor view as the search root, so any view in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityCodeActivity_ViewBinding(final SecurityCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is missing or has the wrong type, and the error message
        // names the field.
        target.layout = Utils.findRequiredViewAsType(source, R.id.activity_security_code_layout, "field 'layout'", LinearLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
        target.activitySecurityTips = Utils.findRequiredViewAsType(source, R.id.activity_security_tips, "field 'activitySecurityTips'", TextView.class);
        target.activitySecurityPayInputLayout = Utils.findRequiredViewAsType(source, R.id.activity_security_pay_input_layout, "field 'activitySecurityPayInputLayout'", LinearLayout.class);
        target.activitySecurityPayInput = Utils.findRequiredViewAsType(source, R.id.activity_security_pay_input, "field 'activitySecurityPayInput'", PayPsdInputView.class);
        // Looked up as a plain View first, because the same view is both stored as a field and
        // wired to onClick, then cast for the field.
        view = Utils.findRequiredView(source, R.id.activity_bind_phone_btn, "field 'activity_bind_phone_btn' and method 'onClick'");
        target.activity_bind_phone_btn = Utils.castView(view, R.id.activity_bind_phone_btn, "field 'activity_bind_phone_btn'", TextView.class);
        view7f09008e = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they are forwarded to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activity_forget_security_code_layout = Utils.findRequiredViewAsType(source, R.id.activity_forget_security_code_layout, "field 'activity_forget_security_code_layout'", LinearLayout.class);
        // Bound as a plain View without a cast, matching the field's declared type.
        target.line = Utils.findRequiredView(source, R.id.activity_forget_security_code_line, "field 'line'");
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.activity_security_message_title, "field 'messageTitle'", TextView.class);
        target.messageEdit = Utils.findRequiredViewAsType(source, R.id.activity_security_message_edit, "field 'messageEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_security_get_message_btn, "field 'messageBtn' and method 'onClick'");
        target.messageBtn = Utils.castView(view, R.id.activity_security_get_message_btn, "field 'messageBtn'", TextView.class);
        view7f090181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityCodeActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are cleared so it no longer holds references to its views.
        target.layout = null;
        target.backImg = null;
        target.activitySecurityTips = null;
        target.activitySecurityPayInputLayout = null;
        target.activitySecurityPayInput = null;
        target.activity_bind_phone_btn = null;
        target.activity_forget_security_code_layout = null;
        target.line = null;
        target.messageTitle = null;
        target.messageEdit = null;
        target.messageBtn = null;

        // The listeners capture target, so they are removed from the views before the references
        // are dropped.
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
        view7f090181.setOnClickListener(null);
        view7f090181 = null;
    }
}
