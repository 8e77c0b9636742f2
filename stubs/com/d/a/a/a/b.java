package com.d.a.a.a;

/**
 * Stand-in for xUtils' "bitmap loaded from" kind under its obfuscated name. The app only names it
 * as a parameter type of {@link d}.
 */
public enum b {
}
