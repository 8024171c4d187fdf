/*
 * onViewCreated binds the text field and the send button, and each tap on send calls post with the
 * book id and the field's current text. The outcome reaches the listener as a boolean. Nothing
 * here dismisses the dialog.
 */
package com.teltavik.fkxs.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseDialogFragment;
import com.teltavik.fkxs.model.Comment;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.fragment.BookInfoContentFragment;
import com.teltavik.fkxs.ui.utils.MyToash;

/**
 * Writes a comment on the book and posts it; the listener hears whether the post succeeded.
 */
public class BookInfoInputCommentDialogFragment extends BaseDialogFragment {
    private long bookId;
    private BookInfoContentFragment.OnCommentPostListener listener;
    /**
     * Set in onViewCreated and read by post, so posting only works once the view exists.
     */
    private EditText editText;

    public BookInfoInputCommentDialogFragment(FragmentActivity activity, int productType, long bookId, Comment comment, BookInfoContentFragment.OnCommentPostListener listener) {
        super(Gravity.BOTTOM, activity);
        this.bookId = bookId;
        this.listener = listener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_book_comment;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        editText = view.findViewById(R.id.dialog_book_comment_edit);
        view.findViewById(R.id.dialog_book_comment_send).setOnClickListener(v -> post());
    }

    @Override
    public void initData() {
    }

    private void post() {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("book_id", String.valueOf(bookId));
        // Sends the text as typed, with no trimming or empty check, so an empty field still posts.
        params.putExtraParams("content", editText.getText().toString());
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/comment/post", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String json) {
                // Any successful reply counts as success; its body is not read.
                listener.onResult(true);
            }

            @Override
            public void onErrorResponse(String msg) {
                // A failure shows the message as a toast first and then reports false, so the
                // listener need not show its own error.
                MyToash.ToashError(activity, msg);
                listener.onResult(false);
            }
        });
    }

    @Override
    public void initInfo(String json) {
    }
}
