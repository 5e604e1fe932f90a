package com.gs.mami.inface.expand;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import com.gs.mami.inface.base.EditTextChangeListener;

/**
 * Shows the text in space-separated groups, e.g. a phone number as "130 0000 0000". The group
 * sizes are given in order; the last size repeats. Text already grouped is left as it is, and the
 * cursor stays after the same character. Fields stay private (see EditTextChangeListener).
 */
abstract class EditTextChangeGroupListener extends EditTextChangeListener {
    private EditText et_input;
    private int[] groupSizes;
    private boolean isFormatting;

    EditTextChangeGroupListener(ImageView iv_delete, EditText et_input, int... groupSizes) {
        super(iv_delete);
        this.et_input = et_input;
        this.groupSizes = groupSizes;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        if (isFormatting) {
            return;
        }
        String text = editable.toString();
        int cursor = et_input.getSelectionEnd();
        int charsBeforeCursor = cursor < 0 ? 0 : text.substring(0, cursor).replace(" ", "").length();
        String raw = text.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        int newCursor = 0;
        int group = 0;
        int inGroup = 0;
        for (int i = 0; i < raw.length(); i++) {
            if (inGroup == groupSizes[Math.min(group, groupSizes.length - 1)]) {
                grouped.append(' ');
                group++;
                inGroup = 0;
            }
            grouped.append(raw.charAt(i));
            inGroup++;
            if (i + 1 == charsBeforeCursor) {
                newCursor = grouped.length();
            }
        }
        if (!grouped.toString().equals(text)) {
            isFormatting = true;
            editable.replace(0, editable.length(), grouped);
            isFormatting = false;
            et_input.setSelection(newCursor);
        }
    }
}
