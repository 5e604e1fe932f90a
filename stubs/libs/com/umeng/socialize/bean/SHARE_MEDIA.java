// A stand-in for the Umeng SDK (share platforms), with only what this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
