package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Baidu location client (a device service, not rebuilt). There is no
 * positioning: start() takes the fix from the System property {@code juhui.location}
 * ("latitude,longitude") and posts it on the main looper to the registered listeners. When the
 * property is empty no fix is delivered.
 */
public class LocationClient {
	public static final String LOCATION_PROPERTY = "juhui.location";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * The option set here is kept but never read, so scan span and GPS settings change nothing:
	 * Baidu's client keeps sending fixes at the scan-span interval, while this start() sends at
	 * most one fix per call.
	 */
	public void start() {
		String setting = System.getProperty(LOCATION_PROPERTY, "").trim();
		if (setting.length() == 0) {
			return;
		}
		String[] parts = setting.split(",");
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
				Double.parseDouble(parts[1].trim()));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	/**
	 * Nothing to stop: there is no positioning, and a fix posted by start() reaches only the
	 * listeners still registered when it runs.
	 */
	public void stop() {
	}
}
