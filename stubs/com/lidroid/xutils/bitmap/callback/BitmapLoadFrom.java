package com.lidroid.xutils.bitmap.callback;

/**
 * Stand-in for xUtils' "bitmap loaded from" kind. The app only names it as a parameter type of
 * {@link BitmapLoadCallBack}.
 */
public enum BitmapLoadFrom {
}
