/*
 * Wraps android.util.Log so that every call is silenced unless the static isDebug flag is true,
 * and a silenced call returns 0.
 */
package com.symevik.juhui.utils;

import android.util.Log;

public class LogUtils
{ 
    /**
     * It is off by default, and because it is static, setting it enables logging for all callers
     * at once.
     */
    public static boolean isDebug = false;
    
    public static int i(String tag, String msg)
    {
        return (isDebug) ? Log.i(tag, msg) : 0;
    }
    
    public static int e(String tag, String msg)
    {
        return (isDebug) ? Log.e(tag, msg) : 0;
    }
    
    public static int w(String tag, String msg)
    {
        return (isDebug) ? Log.w(tag, msg) : 0;
    }
    
    public static int d(String tag, String msg)
    {
        return (isDebug) ? Log.d(tag, msg) : 0;
    }
    
    public static int println(int priority, String tag, String msg)
    {
        
        return (isDebug) ? Log.println(priority, tag, msg) : 0;
    }
    
}
