/*
 * Shows the given delete icon when a focused EditText already holds text, and hides it whenever
 * focus is lost.
 */
package com.gs.mami.inface.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * describe: 输入框有内容且获得焦点时显示删除按钮，失去焦点时隐藏
 */
public class EditFoucuseChangeListener implements View.OnFocusChangeListener{
    private ImageView iv_delete;

    public EditFoucuseChangeListener(ImageView iv_delete) {
        this.iv_delete = iv_delete;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus on an empty field, or on a view that is not an EditText, leaves the
            // icon's visibility as it was.
            if (view instanceof EditText && ((EditText) view).getText().length() > 0) {
                iv_delete.setVisibility(View.VISIBLE);
            }
        } else {
            iv_delete.setVisibility(View.GONE);
        }
    }
}
