/*
 * Groups a phone number as 3-4-4; any character past the eleventh starts another group of 4.
 */
package com.gs.mami.inface.expand;

import android.widget.EditText;
import android.widget.ImageView;

/**
 * describe: 手机号按 3-4-4 分组，如 130 0000 0000
 */
public class EditTextChangePhoneListener extends EditTextChangeGroupListener {

    public EditTextChangePhoneListener(ImageView iv_delete, EditText et_input) {
        super(iv_delete, et_input, 3, 4, 4);
    }
}
