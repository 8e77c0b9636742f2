package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.g;
import com.umeng.socialize.bean.m;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Plain stand-in for Umeng share's service factory (a sharing service, not rebuilt).
 * getUMSocialService(descriptor) gives a new {@link UMSocialService} that keeps the content set on
 * it. A share is posted with {@code service.postShare(context, platform, listener)} after the
 * content is set (e.g. through tools.ShareTools): it opens nothing and reports a finished post to
 * the listener (onStart() and a(), then onComplete(..) and a(..) with code 200, under both
 * platform enums).
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new Service();
	}

	/** The share service: keeps the content it is given. */
	public static class Service implements UMSocialService {
		public UMediaObject media;
		public String text;
		public final Map<g, String> appWebSites = new EnumMap<g, String>(g.class);

		@Override
		public void a(UMediaObject media) {
			this.media = media;
		}

		@Override
		public void a(String text) {
			this.text = text;
		}

		@Override
		public void a(g platform, String url) {
			appWebSites.put(platform, url);
		}

		@Override
		public void postShare(Context context, g platform, SocializeListeners.SnsPostListener listener) {
			listener.onStart();
			listener.a();
			listener.onComplete(platform, 200, new m());
			listener.a(platform, 200, new m());
			listener.onComplete(SHARE_MEDIA.valueOf(platform.name()), 200, new SocializeEntity());
		}
	}
}
