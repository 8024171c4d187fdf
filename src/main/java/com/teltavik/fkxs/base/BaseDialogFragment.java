/*
 * Base for the app's dialogs: onCreate applies a no-title style, and onCreateView inflates the
 * subclass layout, binds its views, places the window by gravity, then runs initView and initData.
 */
package com.teltavik.fkxs.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.teltavik.fkxs.R;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {
    protected FragmentActivity activity;
    private int gravity = Gravity.CENTER;

    /**
     * Used when the system recreates the fragment; gravity falls back to CENTER and activity is
     * filled in onCreate.
     */
    public BaseDialogFragment() {
    }

    public BaseDialogFragment(int gravity, FragmentActivity activity) {
        this.gravity = gravity;
        this.activity = activity;
    }

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String json);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.NormalDialogStyle);
        if (activity == null) {
            activity = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(), container, false);
        ButterKnife.bind(this, view);
        // Needs the fragment to be shown as a dialog, because getDialog returns null otherwise.
        getDialog().getWindow().setGravity(gravity);
        initView();
        initData();
        return view;
    }
}
