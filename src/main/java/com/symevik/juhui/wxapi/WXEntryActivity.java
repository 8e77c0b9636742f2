package com.symevik.juhui.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * All behaviour is inherited from a_2; this class adds nothing.
 */
public class WXEntryActivity extends WXCallbackActivity{

}
