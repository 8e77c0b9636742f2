/*
 * Holds a single compile-time boolean flag, which is always true.
 */
package com.symevik.juhui;

public final class FeatureFlags {

    public static final boolean ENABLED = true;

}
