package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.g;
import com.umeng.socialize.bean.m;

/**
 * Plain stand-in for Umeng share's listener holder. The app's post listeners implement
 * SnsPostListener in three forms (a()/a(g,int,m); onStart()/onComplete(g,int,m);
 * onStart()/onComplete(SHARE_MEDIA,int,SocializeEntity)), so it declares all five methods as
 * no-ops and a post calls each of them; each listener hears the ones it overrides.
 */
public class SocializeListeners {

	public interface SnsPostListener {
		default void onStart() {
		}

		default void a() {
		}

		default void onComplete(g platform, int code, m entity) {
		}

		default void a(g platform, int code, m entity) {
		}

		default void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
		}
	}
}
