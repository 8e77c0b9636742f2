package com.umeng.socialize.bean;

/**
 * Plain stand-in for Umeng's share entity under its obfuscated name; a post hands one to the
 * listener, which does not read it.
 */
public class m {
}
