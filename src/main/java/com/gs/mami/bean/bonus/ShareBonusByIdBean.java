/*
 * Response type that adds nothing beyond the inherited code and msg fields.
 */
package com.gs.mami.bean.bonus;

import com.gs.mami.bean.base.BaseResponseBean;

public class ShareBonusByIdBean extends BaseResponseBean {
}
