/*
 * Each method fills a platform-specific Umeng share content object from the same set of arguments
 * and registers it on the controller with setShareMedia, one method per platform. commonShare sets
 * generic text and an image instead.
 */
package com.symevik.juhui.tools;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.symevik.juhui.R;

public class ShareTools {

	// 微信
	public static void weixinShare(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		// The WeChat content carries the title, target link and text, with no image.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(target);
		weixinContent.setShareContent(content);
		mController.setShareMedia(weixinContent);
	}

	// 微信朋友圈
	public static void circleShare(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		UMImage image = new UMImage(context, image_url);
		CircleShareContent circleMedia = new CircleShareContent(image);
		circleMedia.setTitle(title);
		circleMedia.setTargetUrl(target);
		circleMedia.setShareImage(new UMImage(context, R.drawable.icon));
		circleMedia.setShareContent(content);
		mController.setShareMedia(circleMedia);
	}

	public static void qqShare(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {
		UMImage image;
		// A null image_url falls back to the app icon, so QQ always receives an image.
		if (image_url != null) {
			image = new UMImage(context, image_url);
		} else {
			image = new UMImage(context, R.drawable.icon);
		}
		QQShareContent qqShareContent = new QQShareContent(image);
		// Title and image_title are joined with no separator, so "New phone" and " 50% off" give
		// "New phone 50% off"; a null image_title appends the text null.
		qqShareContent.setTitle(title + image_title);
		qqShareContent.setTargetUrl(target);
		qqShareContent.setShareContent(content);
		mController.setShareMedia(qqShareContent);
	}

	public static void qqZoneShare(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		// Unlike qqShare, there is no fallback for a null image_url here; the title is joined the
		// same way.
		UMImage image = new UMImage(context, image_url);
		QZoneShareContent qzone = new QZoneShareContent(image);
		qzone.setTitle(title + image_title);
		qzone.setShareContent(content);
		qzone.setTargetUrl(target);
		mController.setShareMedia(qzone);
	}

	public static void renRenShare(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		// The Renren website is set on the controller before the content is registered, and
		// image_url supplies both the content image and the share image.
		mController.setAppWebSite(SHARE_MEDIA.RENREN, "http://www.shop.example/product_toTelephone");
		UMImage image = new UMImage(context, image_url);
		RenrenShareContent renRenShareContent = new RenrenShareContent(image);
		renRenShareContent.setTitle(title);
		renRenShareContent.setShareImage(new UMImage(context, image_url));
		renRenShareContent.setShareContent(content);
		renRenShareContent.setTargetUrl(target);
		mController.setShareMedia(renRenShareContent);
	}

	public static void sinaShare(Context context, UMSocialService mController, String title, String target, String image_url, String image_title,
			String content) {

		SinaShareContent sinaContent = null;
		// The Sina content gets an image only when image_url is non-null.
		if (image_url == null) {
			sinaContent = new SinaShareContent();
		} else {
			UMImage image = new UMImage(context, image_url);
			sinaContent = new SinaShareContent(image);
		}
		// The fixed shop URL is appended directly after the title, with no space between them.
		sinaContent.setTitle(title + "http://www.shop.example/product_toTelephone");
		sinaContent.setShareContent(content);
		sinaContent.setTargetUrl(target);
		mController.setShareMedia(sinaContent);
	}

	/**
	 * Shares plain text made of the title and the image URL joined by a comma, so "Sale" and
	 * "a.jpg" give "Sale,a.jpg", and sets an image loaded from the same URL as the media.
	 */
	public static void commonShare(Context context, UMSocialService mController, String title, String target, String image_url) {
		// 设置分享内容
		mController.setShareContent(title + "," + image_url);
		mController.setShareMedia(new UMImage(context, image_url));
	}
}
