package com.umeng.socialize.media;

/**
 * Plain stand-in for the common part of Umeng share's per-platform contents: the setters keep
 * what they are given (title, target URL, text), with the image passed at construction.
 */
public abstract class BaseShareContent implements UMediaObject {
	public final UMImage image;
	public String title;
	public String targetUrl;
	public String text;

	protected BaseShareContent(UMImage image) {
		this.image = image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareContent(String text) {
		this.text = text;
	}
}
