package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

/**
 * Plain stand-in for Umeng's share service (a sharing service, not rebuilt), obtained from
 * {@link UMServiceFactory#getUMSocialService(String)}. a(media) sets the content to share (every
 * per-platform content is a UMediaObject), a(text) the share text, a(platform, url) the app
 * website for a platform. postShare(context, platform, listener) posts: nothing is opened, and
 * the listener hears a finished post (code 200) in each of its method forms.
 */
public interface UMSocialService {

	void a(UMediaObject media);

	void a(String text);

	void a(g platform, String url);

	void postShare(Context context, g platform, SocializeListeners.SnsPostListener listener);
}
