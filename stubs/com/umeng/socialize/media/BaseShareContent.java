package com.umeng.socialize.media;

/**
 * Plain stand-in for the common part of Umeng share's per-platform contents: the setters keep
 * what they are given (d: title, a: target URL, b: text), with the image passed at construction.
 */
public abstract class BaseShareContent implements UMediaObject {
	public final UMImage image;
	public String title;
	public String targetUrl;
	public String text;

	protected BaseShareContent(UMImage image) {
		this.image = image;
	}

	public void d(String title) {
		this.title = title;
	}

	public void a(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void b(String text) {
		this.text = text;
	}
}
