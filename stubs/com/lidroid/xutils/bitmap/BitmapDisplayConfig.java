package com.lidroid.xutils.bitmap;

/**
 * Stand-in for xUtils' bitmap display config. The app only names it as a parameter type of
 * {@link com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack}.
 */
public class BitmapDisplayConfig {
}
