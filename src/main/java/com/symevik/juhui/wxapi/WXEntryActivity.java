package com.symevik.juhui.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * All behaviour is inherited from WXCallbackActivity; this class adds nothing.
 */
public class WXEntryActivity extends WXCallbackActivity{

}
