/*
 * Common response base with a code and a message, and toString prints both.
 */
package com.gs.mami.bean.base;

public class BaseResponseBean {

    public String code;

    public String msg;


    @Override
    public String toString() {
        return "code = " +code + " msg = " + msg + "    " ;
    }
}
