package com.symevik.juhui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.symevik.juhui.activity.MainActivity;
import com.symevik.juhui.activity.MyLocationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the part of Android that Robolectric leaves to the test: the app's bound location service. */
public final class AppHost {

	private AppHost() {
	}

	/** Lets MainActivity's bindService reach a real MyLocationService, as the system would. */
	public static void bindLocationService() {
		Application app = RuntimeEnvironment.getApplication();
		MyLocationService service = Robolectric.buildService(MyLocationService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MyLocationService.class), service.onBind(new Intent()));
	}

	public static MainActivity startMain() {
		bindLocationService();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
}
