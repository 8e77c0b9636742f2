package com.baidu.location;

/**
 * Plain stand-in for the Baidu location listener: {@link LocationClient} hands it the fix.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
