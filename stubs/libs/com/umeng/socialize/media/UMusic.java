// A stand-in for the Umeng SDK (share music); the app only declares fields of this type.
package com.umeng.socialize.media;

public class UMusic {
}
