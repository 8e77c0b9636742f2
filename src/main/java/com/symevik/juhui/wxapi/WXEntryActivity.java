package com.symevik.juhui.wxapi;

import com.umeng.socialize.weixin.c.a_2;

/**
 * All behaviour is inherited from a_2; this class adds nothing.
 */
public class WXEntryActivity extends a_2{

}
