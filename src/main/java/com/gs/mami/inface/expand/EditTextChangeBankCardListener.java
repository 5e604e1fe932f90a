/*
 * Groups a bank card number in fours, so 1234567890123456 shows as 1234 5678 9012 3456.
 */
package com.gs.mami.inface.expand;

import android.widget.EditText;
import android.widget.ImageView;

/**
 * describe: 银行卡号每 4 位一组
 */
public class EditTextChangeBankCardListener extends EditTextChangeGroupListener {

    public EditTextChangeBankCardListener(ImageView iv_delete, EditText et_input) {
        super(iv_delete, et_input, 4);
    }
}
