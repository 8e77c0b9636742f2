package com.umeng.socialize.bean;

/**
 * Plain stand-in for Umeng's share entity; a post hands one to the listener,
 * which does not read it.
 */
public class SocializeEntity {
}
