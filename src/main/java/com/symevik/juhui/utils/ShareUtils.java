/*
 * Persists small app settings through SharePreferencesUtil, one named group per setting. Every
 * save clears its group with deleteAll and then writes a new map, so a save replaces the group
 * instead of merging into it. Each delete method only clears a group. The group name often differs
 * from the key inside it (group "uId", key "userId"), so code that reads these values must use
 * both names exactly as written here.
 */
package com.symevik.juhui.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareUtils {
	/**
	 * Group "flag", key "flag"; the int goes in as a boxed Integer.
	 */
	public static void saveLoginFlag(Context context, int loginFlag) {
		SharePreferencesUtil.deleteAll(context, "flag");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("flag", loginFlag);
		SharePreferencesUtil.Writer(context, "flag", data);
	}
	/**
	 * Group "uId", key "userId"; deleteId clears the same group.
	 */
	public static void saveUserId(Context context, String userId){
		SharePreferencesUtil.deleteAll(context, "uId");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("userId", userId);
		SharePreferencesUtil.Writer(context, "uId", data);
	}
	
	public static void deleteId(Context context) {
		SharePreferencesUtil.deleteAll(context, "uId");
	}
	
	/**
	 * Group "oCode", key "onlyCode"; deleteOnlyCode clears it.
	 */
	public static void saveOnlyCode(Context context, String onlyCode){
		SharePreferencesUtil.deleteAll(context, "oCode");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("onlyCode", onlyCode);
		SharePreferencesUtil.Writer(context, "oCode", data);
	}
	
	public static void deleteOnlyCode(Context context) {
		SharePreferencesUtil.deleteAll(context, "oCode");
	}
	
	/**
	 * Group "ScretKey", key "sk"; readers must use this exact spelling of the group name.
	 */
	public static void saveScretKey(Context context,String secretKey){
			SharePreferencesUtil.deleteAll(context, "ScretKey");
			Map<String,Object> data = new HashMap<String, Object>();
			data.put("sk", secretKey);
			SharePreferencesUtil.Writer(context,"ScretKey", data);
		}
	
	public static void deleteScretKey(Context context){
		SharePreferencesUtil.deleteAll(context, "ScretKey");
	}
	
	/**
	 * Group "IsFirst", key "vp"; this is separate from the "isFirstEnter" group below.
	 */
	public static void saveFirstFlag(Context context,int isFirst){
		SharePreferencesUtil.deleteAll(context, "IsFirst");
		Map<String,Object> data = new HashMap<String, Object>();
		data.put("vp", isFirst);
		SharePreferencesUtil.Writer(context,"IsFirst", data);
	}
	
	public static void deleteFirstFlag(Context context){
		SharePreferencesUtil.deleteAll(context, "IsFirst");
	}
	
	/**
	 * Group "assets", key "as".
	 */
	public static void saveHasDown(Context context, int hasDownloaded) {
		SharePreferencesUtil.deleteAll(context, "assets");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("as", hasDownloaded);
		SharePreferencesUtil.Writer(context, "assets", data);
	}

	public static void deleteHasDown(Context context) {
		SharePreferencesUtil.deleteAll(context, "assets");
	}
	
	/**
	 * All three ints share the group "pushPer". Because the group is cleared first, changing one
	 * flag means passing all three again.
	 */
	public static void savePushFlag(Context context, int sickTip, int dietTip,
								   int examTip) {
		SharePreferencesUtil.deleteAll(context, "pushPer");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("sickTip", sickTip);
		data.put("dietTip", dietTip);
		data.put("examTip", examTip);
		SharePreferencesUtil.Writer(context, "pushPer", data);

	}

	public static void deletePushFlag(Context context) {
		SharePreferencesUtil.deleteAll(context, "pushPer");
	}
	
	
	/**
	 * Group "isFirstEnter", key "isFirstIn"; deleteIsFirst clears this group, not "IsFirst".
	 */
	public static void saveIsFirstEnter(Context context,int flag){
		SharePreferencesUtil.deleteAll(context, "isFirstEnter");
		Map<String,Object> data = new HashMap<String, Object>();
		data.put("isFirstIn", flag);
		SharePreferencesUtil.Writer(context, "isFirstEnter", data);
	}
	
	public static void deleteIsFirst(Context context){
		SharePreferencesUtil.deleteAll(context, "isFirstEnter");
	}
	
	/**
	 * Group "phone", key "ph".
	 */
	public static void savePhone(Context context,String telNum){
			SharePreferencesUtil.deleteAll(context, "phone");
			Map<String,Object> data = new HashMap<String, Object>();
			data.put("ph", telNum);
			SharePreferencesUtil.Writer(context,"phone", data);
		}
	
	public static void deletePhone(Context context){
		SharePreferencesUtil.deleteAll(context, "phone");
	}
	
	/**
	 * Group "password", key "pwd".
	 */
	public static void savePwd(Context context,String pwd){
			SharePreferencesUtil.deleteAll(context, "password");
			Map<String,Object> data = new HashMap<String, Object>();
			data.put("pwd", pwd);
			SharePreferencesUtil.Writer(context,"password", data);
		}
	
	public static void deletePwd(Context context){
		SharePreferencesUtil.deleteAll(context, "password");
	}
	
	
	/**
	 * Both ids share the group "ids", so they are always replaced together.
	 */
	public static void saveIds(Context context,String proId,String cityId){
			SharePreferencesUtil.deleteAll(context, "ids");
			Map<String,Object> data = new HashMap<String, Object>();
			data.put("provinceId", proId);
			data.put("cityId", cityId);
			SharePreferencesUtil.Writer(context,"ids", data);
		}
	
	public static void deleteIds(Context context){
		SharePreferencesUtil.deleteAll(context, "ids");
	}
	
	/**
	 * Group "cityName", key "cityName".
	 */
	public static void saveCityName(Context context,String cityName){
			SharePreferencesUtil.deleteAll(context, "cityName");
			Map<String,Object> data = new HashMap<String, Object>();
			data.put("cityName", cityName);
			SharePreferencesUtil.Writer(context,"cityName", data);
		}
	
	public static void deleteCityName(Context context){
		SharePreferencesUtil.deleteAll(context, "cityName");
	}
	
	
	/**
	 * Group "potrait_loc", key "p_loc"; this class has no matching delete method.
	 */
	public static void savePotraitInLoc(Context context,int pLoc){
			SharePreferencesUtil.deleteAll(context, "potrait_loc");
			Map<String,Object> data = new HashMap<String, Object>();
			data.put("p_loc", pLoc);
			SharePreferencesUtil.Writer(context,"potrait_loc", data);
		}
	
	/**
	 * Latitude and longitude go in as boxed Doubles under "lat" and "lon" in group "location".
	 */
	public static void saveMyLocation(Context context,double lat,double lon){
			SharePreferencesUtil.deleteAll(context, "location");
			Map<String,Object> data = new HashMap<String, Object>();
			data.put("lat", lat);
			data.put("lon", lon);
			SharePreferencesUtil.Writer(context,"location", data);
		}
	
	/**
	 * The four strings are stored under keys matching their parameter names in group "cons".
	 */
	public static void saveConstants(Context context,String TXED,String XL,String YSR,String ZY){
		SharePreferencesUtil.deleteAll(context, "cons");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("TXED", TXED);
		data.put("XL", XL);
		data.put("YSR", YSR);
		data.put("ZY", ZY);
		SharePreferencesUtil.Writer(context, "cons", data);

	}
	public static void deleteConstants(Context context){
		SharePreferencesUtil.deleteAll(context,"cons");
	}
	
	
		/**
		 * Group "setNotify", key "isOpen".
		 */
		public static void saveSetNotify(Context context,int isOpen){
				SharePreferencesUtil.deleteAll(context, "setNotify");
				Map<String,Object> data = new HashMap<String, Object>();
				data.put("isOpen", isOpen);
				SharePreferencesUtil.Writer(context,"setNotify", data);
			}
	
	
}
