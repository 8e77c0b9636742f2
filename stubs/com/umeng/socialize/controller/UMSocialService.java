package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

/**
 * Plain stand-in for Umeng's share service (a sharing service, not rebuilt), obtained from
 * {@link UMServiceFactory#getUMSocialService(String)}. setShareMedia sets the content to share
 * (every per-platform content is a UMediaObject), setShareContent the share text, setAppWebSite
 * the app website for a platform. postShare(context, platform, listener) posts: nothing is opened,
 * and the listener hears a finished post (code 200).
 */
public interface UMSocialService {

	void setShareMedia(UMediaObject media);

	void setShareContent(String text);

	void setAppWebSite(SHARE_MEDIA platform, String url);

	void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);
}
