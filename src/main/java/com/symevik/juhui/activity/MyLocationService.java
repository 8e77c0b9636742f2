/*
 * Bound service that keeps the device position current. On creation it reads the stored
 * credentials, starts a location client asking for GPS-enabled fixes in bd09ll coordinates once a
 * minute, and schedules LocationRefreshTask on a main-thread handler after ten minutes. Each fix
 * overwrites the latitude and longitude fields, which clients read through LocationBinder and
 * uploadLocation sends to the server with the credentials. onDestroy cancels the pending task and
 * stops the client.
 */
package com.symevik.juhui.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.symevik.juhui.network.LocationUpdater;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class MyLocationService extends Service 
{
	// 是否已收到定位结果
	public static int locationReady = -1;

	LocationClient locationClient;
	
	private String userId;
	private String secretKey;
	
	// 座标值
	private double longitude;
	/**
	 * Both stay 0.0 until the first fix arrives, so a read or upload before then reports the point
	 * 0,0.
	 */
	private double latitude;
	
	// 后台服务的绑定器
	private LocationBinder binder = new LocationBinder();
	/**
	 * The getters read the service's fields directly, so each call returns the latest fix rather
	 * than a copy taken at bind time.
	 */
	public class LocationBinder extends Binder
	{
		public double getLatitude()
		{
			return latitude;
		}
		
		public double getLongitude()
		{
			return longitude;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		return binder;
	}
	// 百度定位SDK服务的监听器
	public BaiduLocationListener locationListener = new BaiduLocationListener();

	@Override
	public void onCreate() 
	{
		super.onCreate();

		// Credentials are read once here; a later login is not picked up until the service is
		// created again.
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		
		// 初始化百度地图SDK
		SDKInitializer.initialize(getApplicationContext());
		
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		// 1000 * 60 gives 60000 ms between location requests.
		option.setScanSpan(1000 * 60);// 设置发起定位请求的间隔时间为1分钟
		locationClient.setLocOption(option);
		
		locationClient.start();
		
		// 600000 ms is ten minutes before LocationRefreshTask first runs.
		handler.postDelayed(uploadRunnable, 600000L);
	}
	
	// 百度地图定位服务监听器监听位置变更事件
	public class BaiduLocationListener implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) 
		{
			// Every fix replaces both coordinates and sets locationReady to 1, which never returns
			// to -1 afterwards.
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			locationReady = 1;
			LogUtils.e("pp--", "----foodoncreate--------myLat------" + latitude+"-----------myLon--" + longitude);
		}

		@Override
		public void onReceivePoi(BDLocation location) 
		{
		}
	}
	
	/**
	 * Created during construction of the service on the main thread, so the posted task runs
	 * there.
	 */
	final Handler handler = new Handler();
	
	// 定时更新用户的位置
	Runnable uploadRunnable = new LocationRefreshTask(this);
	
	// 向服务器更新当前位置
	protected void uploadLocation()
	{
		// Coordinates are sent as the decimal text that string concatenation gives a double, such
		// as 0.0 before any fix.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		params.put("userLongitude", "" + longitude);
		params.put("userLatitude", "" + latitude);
		
		LocationUpdater.update(params, new LocationEmptyListener(this));
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() 
	{
		// The pending task is removed first so it cannot run against a client that has already
		// been stopped.
		handler.removeCallbacks(uploadRunnable);
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onDestroy();
	}
}
