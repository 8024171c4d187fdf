/*
 * Base for the app's screens that runs one fixed setup in onCreate and owns the shared request
 * tools: Gson, the HttpUtils singleton, a ReaderParams and a listener that forwards success
 * replies to initInfo. Subclasses turn on optional behaviour by setting the USE_EventBus,
 * USE_PUBLIC_BAR and FULL_CCREEN flags, which are read only after initContentView returns. The
 * EventBus registration made in onCreate is undone in onDestroy under the same flag.
 */
package com.teltavik.fkxs.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Every screen: the subclass gives its layout and flags in initContentView, finds its views in
 * initView, asks the server in initData and shows the reply in initInfo.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected FragmentActivity activity;
    protected Intent formIntent;
    protected ReaderParams readerParams;
    protected HttpUtils httpUtils;
    protected HttpUtils.ResponseListener responseListener;
    protected Gson gson;
    protected long ClickTime;
    protected boolean USE_EventBus, USE_PUBLIC_BAR, FULL_CCREEN;
    protected View public_sns_topbar_layout;
    protected TextView public_sns_topbar_title;

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String json);

    public abstract void onThemeChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that every view created afterwards uses
        // it.
        setTheme(SystemUtil.getTheme(this));
        super.onCreate(savedInstanceState);
        activity = this;
        formIntent = getIntent();
        gson = new Gson();
        httpUtils = HttpUtils.getInstance();
        readerParams = new ReaderParams(this);
        // Success replies reach initInfo on the main thread, and error replies stop here with no
        // effect.
        responseListener = new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                initInfo(response);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        };
        // This is called before the flags below are tested, so a subclass must set them inside
        // initContentView; setting them any later has no effect on this setup.
        int layout = initContentView();
        if (FULL_CCREEN) {
            // Full screen lets the layout draw under the now transparent status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(layout);
        // Binding needs the content view, so it has to come after setContentView.
        ButterKnife.bind(this);
        if (USE_EventBus) {
            // EventBus throws on register when the subclass has no @Subscribe method, so only turn
            // this flag on together with a subscriber.
            EventBus.getDefault().register(this);
        }
        if (USE_PUBLIC_BAR) {
            public_sns_topbar_layout = findViewById(R.id.public_sns_topbar_layout);
            public_sns_topbar_title = findViewById(R.id.public_sns_topbar_title);
            // If the title extra is missing, the bar title is left empty.
            public_sns_topbar_title.setText(formIntent.getStringExtra("title"));
            findViewById(R.id.public_sns_topbar_back_img).setOnClickListener(v -> finish());
        }
        initView();
        initData();
        // Runs once, after the data request has started, to apply colours for the current theme.
        onThemeChanged();
    }

    /**
     * Paints the given activity's window background in the app's white-or-black colour.
     */
    public void audioProgressLayoutChangeTheme(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (USE_EventBus) {
            EventBus.getDefault().unregister(this);
        }
    }
}
