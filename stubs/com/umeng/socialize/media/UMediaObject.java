package com.umeng.socialize.media;

/**
 * Plain stand-in for Umeng share's media marker: what a share service is given to post.
 */
public interface UMediaObject {
}
