package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Plain stand-in for Umeng share's service factory (a sharing service, not rebuilt).
 * getUMSocialService(descriptor) gives a new {@link UMSocialService} that keeps the content set on
 * it. A share is posted with {@code service.postShare(context, platform, listener)} after the
 * content is set (e.g. through tools.ShareTools): it opens nothing and reports a finished post to
 * the listener (onStart(), then onComplete(..) with code 200).
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new Service();
	}

	/** The share service: keeps the content it is given. */
	public static class Service implements UMSocialService {
		public UMediaObject media;
		public String text;
		public final Map<SHARE_MEDIA, String> appWebSites = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);

		@Override
		public void setShareMedia(UMediaObject media) {
			this.media = media;
		}

		@Override
		public void setShareContent(String text) {
			this.text = text;
		}

		@Override
		public void setAppWebSite(SHARE_MEDIA platform, String url) {
			appWebSites.put(platform, url);
		}

		@Override
		public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
			// Posts nothing: the listener hears onStart and success 200 at once, whereas Umeng's
			// service shares to the platform and reports the real result.
			listener.onStart();
			listener.onComplete(platform, 200, new SocializeEntity());
		}
	}
}
