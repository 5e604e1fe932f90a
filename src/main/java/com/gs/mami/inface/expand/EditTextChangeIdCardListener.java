/*
 * Groups an ID number as 6-8-4, with 4 repeating after that, so 18 characters fill three groups.
 */
package com.gs.mami.inface.expand;

import android.widget.EditText;
import android.widget.ImageView;

/**
 * describe: 身份证号按 6-8-4 分组
 */
public class EditTextChangeIdCardListener extends EditTextChangeGroupListener {

    public EditTextChangeIdCardListener(ImageView iv_delete, EditText et_input) {
        super(iv_delete, et_input, 6, 8, 4);
    }
}
