package com.d.a.a;

/**
 * Stand-in for xUtils' bitmap display config under its obfuscated name. The app only names it as
 * a parameter type of {@link com.d.a.a.a.d}.
 */
public class c_2 {
}
