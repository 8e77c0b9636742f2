package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Plain stand-in for Umeng share's listener holder: a post listener hears the start of a post and
 * its end, with the platform and a status code. A listener may leave out onStart.
 */
public class SocializeListeners {

	public interface SnsPostListener {
		/**
		 * Empty default here; in Umeng's interface every listener must implement onStart.
		 */
		default void onStart() {
		}

		void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity);
	}
}
