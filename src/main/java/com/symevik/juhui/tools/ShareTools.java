package com.symevik.juhui.tools;

import android.content.Context;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.symevik.juhui.R;

public class ShareTools {

	// 微信
	public static void weixinShareDemo(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.d(title);
		weixinContent.a(target);
		weixinContent.b(content);
		mController.a(weixinContent);
	}

	// 微信朋友圈
	public static void CircleShareDemo(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		UMImage image = new UMImage(context, image_url);
		CircleShareContent circleMedia = new CircleShareContent(image);
		circleMedia.d(title);
		circleMedia.a(target);
		circleMedia.a(new UMImage(context, R.drawable.icon));
		circleMedia.b(content);
		mController.a(circleMedia);
	}

	public static void qqShare(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {
		UMImage image;
		if (image_url != null) {
			image = new UMImage(context, image_url);
		} else {
			image = new UMImage(context, R.drawable.icon);
		}
		QQShareContent qqShareContent = new QQShareContent(image);
		qqShareContent.d(title + image_title);
		qqShareContent.a(target);
		qqShareContent.b(content);
		mController.a(qqShareContent);
	}

	public static void qqZoneShare(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		UMImage image = new UMImage(context, image_url);
		QZoneShareContent qzone = new QZoneShareContent(image);
		qzone.d(title + image_title);
		qzone.b(content);
		qzone.a(target);
		mController.a(qzone);
	}

	public static void renRenShare(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		mController.a(g.RENREN, "http://www.shop.example/product_toTelephone");
		UMImage image = new UMImage(context, image_url);
		RenrenShareContent renRenShareContent = new RenrenShareContent(image);
		renRenShareContent.d(title);
		renRenShareContent.a(new UMImage(context, image_url));
		renRenShareContent.b(content);
		renRenShareContent.a(target);
		mController.a(renRenShareContent);
	}

	public static void sinaShareDemo(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		SinaShareContent sinaContent = null;
		if (image_url == null) {
			sinaContent = new SinaShareContent();
		} else {
			UMImage image = new UMImage(context, image_url);
			sinaContent = new SinaShareContent(image);
		}
		sinaContent.d(title + "http://www.shop.example/product_toTelephone");
		sinaContent.b(content);
		sinaContent.a(target);
		mController.a(sinaContent);
	}

	public static void conmanShare(Context context, UMSocialService mController, String title, String target, String image_url) {
		// 设置分享内容
		mController.a(title + "," + image_url);
		mController.a((UMediaObject) new UMImage(context, image_url));
	}
}
