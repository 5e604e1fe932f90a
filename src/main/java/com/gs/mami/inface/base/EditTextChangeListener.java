/*
 * TextWatcher that shows or hides a delete button according to the field's length. Subclasses
 * override afterTextChanged to reformat the text, and the other two callbacks do nothing.
 */
package com.gs.mami.inface.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * describe: 输入框有内容时显示删除按钮，没有内容时隐藏
 * Fields stay private: anonymous subclasses read same-named fields of their activity.
 */
public class EditTextChangeListener implements TextWatcher {
    private ImageView iv_delete;

    public EditTextChangeListener(ImageView iv_delete) {
        this.iv_delete = iv_delete;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs on every change, so clearing the field hides the button at once; GONE also frees
        // the space the button took.
        iv_delete.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
