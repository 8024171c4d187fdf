/*
 * Works in two steps: the static getDownBookChapters fetches the option list and hands it to the
 * caller, who then builds this dialog with it. onViewCreated adds one tappable row per option, and
 * a tap sends that option's start and end to the server. The reply goes to initInfo, which writes
 * one file per chapter and closes the dialog.
 */
package com.teltavik.fkxs.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseDialogFragment;
import com.teltavik.fkxs.model.Book;
import com.teltavik.fkxs.model.Downoption;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.read.manager.ChapterManager;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.utils.MyToash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Lists the book's download options; choosing one fetches those chapters and keeps their text in
 * the app's files (book/BOOK_ID/CHAPTER_ID.txt).
 */
public class BookDownDialogFragment extends BaseDialogFragment {
    private Book book;
    /**
     * Must be non-null by onViewCreated, which iterates it; an empty list leaves the dialog with
     * no rows.
     */
    private List<Downoption> downoptions;

    public interface OnGetDownOptions {
        void onOptions(List<Downoption> downoptions);
    }

    /**
     * listener: not used (callers pass null).
     */
    public static void getDownBookChapters(Activity activity, Book book, HttpUtils.ResponseListener listener, OnGetDownOptions onGetDownOptions) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("book_id", String.valueOf(book.book_id));
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/down-option", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String json) {
                // Parses the reply as a JSON array of Downoption. Failures only show a toast, and
                // onGetDownOptions is never called for them.
                onGetDownOptions.onOptions(HttpUtils.getGson().fromJson(json, new TypeToken<List<Downoption>>() {
                }.getType()));
            }

            @Override
            public void onErrorResponse(String msg) {
                MyToash.ToashError(activity, msg);
            }
        });
    }

    public BookDownDialogFragment(Activity activity, Book book, HttpUtils.ResponseListener listener, List<Downoption> downoptions) {
        // The cast needs a FragmentActivity; any other Activity throws ClassCastException here.
        super(Gravity.BOTTOM, (FragmentActivity) activity);
        this.book = book;
        this.downoptions = downoptions;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_book_down;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        int pad = ImageUtil.dp2px(activity, 12);
        // The root of dialog_book_down must be a LinearLayout, because each row is appended by
        // casting view to one.
        for (Downoption option : downoptions) {
            TextView textView = new TextView(activity);
            textView.setText(option.label);
            textView.setPadding(pad, pad, pad, pad);
            // Each row's listener captures its own option. Repeated taps send repeated requests,
            // and each reply saves its files on its own.
            textView.setOnClickListener(v -> {
                ReaderParams params = new ReaderParams(activity);
                params.putExtraParams("book_id", String.valueOf(book.book_id));
                params.putExtraParams("start", option.start);
                params.putExtraParams("end", option.end);
                HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/down", params.generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String json) {
                        // initInfo parses and saves the reply, then closes the dialog.
                        initInfo(json);
                    }

                    @Override
                    public void onErrorResponse(String msg) {
                        MyToash.ToashError(activity, msg);
                    }
                });
            });
            ((LinearLayout) view).addView(textView);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
        // Expects a JSON array of chapters, each with chapter_id and content.
        List<ChapterManager.Chapter> chapters = HttpUtils.getGson().fromJson(json, new TypeToken<List<ChapterManager.Chapter>>() {
        }.getType());
        // Files go under the app's private files directory; book 42, for example, uses
        // files/book/42/.
        File dir = new File(activity.getFilesDir(), "book/" + book.book_id);
        // The result is ignored. If the folder can't be made, the first FileOutputStream throws
        // and the error is shown as a toast.
        dir.mkdirs();
        for (ChapterManager.Chapter chapter : chapters) {
            // Opening truncates an existing file, so downloading the same range again overwrites
            // those chapters. try-with-resources closes each stream even when a write fails.
            try (FileOutputStream out = new FileOutputStream(new File(dir, chapter.chapter_id + ".txt"))) {
                // Encodes explicitly as UTF-8, so the saved text doesn't depend on the platform's
                // default charset.
                out.write(chapter.content.getBytes("UTF-8"));
            } catch (IOException e) {
                MyToash.ToashError(activity, e.getMessage());
                // Stops at the first failed chapter. Files already written stay, no success toast
                // appears and the dialog stays open.
                return;
            }
        }
        // The count is the number of chapters in the reply, e.g. 20 for a 20-chapter range.
        MyToash.ToashSuccess(activity, activity.getString(R.string.book_down_done, chapters.size()));
        // Allows state loss, so the dialog still closes if the reply arrives after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }
}
