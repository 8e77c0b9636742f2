/*
 * Connects MainActivity to the location service. The service binder is kept in a static field so
 * location can be read from anywhere in the app.
 */
package com.symevik.juhui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.symevik.juhui.utils.LogUtils;

class MainServiceConnection implements ServiceConnection {
    final MainActivity activity;

    MainServiceConnection(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // service disconnected
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast only works when the bound service returns a MyLocationService.LocationBinder.
        MainActivity.locationBinder = (MyLocationService.LocationBinder) binder;
        LogUtils.e("area","---onServiceConnected"+MainActivity.locationBinder.getLatitude());
    }

}
