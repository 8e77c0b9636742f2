/*
 * Hosts the app's three-tab shell and its background wiring. On creation it binds the location
 * service, starts the push agent and a background task, restores the stored userId and secretKey,
 * builds one tab per position of the parallel title, icon and activity arrays, and requests
 * constants from the server with whatever credentials exist. Every resume reloads the locally
 * stored user, falling back to a login request, and registers the close and notify broadcast
 * receivers once; onDestroy unregisters both and unbinds the service. The static instance and
 * currentUser fields expose this activity and the loaded user to other classes.
 */
package com.symevik.juhui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.ConstantsLoader;
import com.symevik.juhui.network.NotificationStore;
import com.symevik.juhui.network.UserInfoLoader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.ShareUtils;
import com.symevik.juhui.utils.XUtilsUnit;

import com.umeng.message.UmengRegistrar;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 主页面
 * 
 * 本页面管理：主页、积分商城、个人中心
 * 
 */
public class MainActivity extends TabActivity 
{
	protected static final String TAG = "MainActivity";
	
	// instance object that can be referenced
	// from other classes
	public static MainActivity instance = null;
	
	/**
	 * Cleared and reread from the local user.db on every onResume through loadLocalUser.
	 */
	public static User currentUser;
	
	private Context context;
	// 推送消息的接收器
	private MyReceiver_notify notifyReceiver;
	private MyReceiver_close closeReceiver;
	
	/**
	 * tabTitles, unselectedIcons, selectedIcons and tabActivities are parallel arrays indexed by
	 * tab position; setupTabs and updateTabIcons loop over tabTitles.length and index the others
	 * with it, so all four must keep the same length.
	 */
	String[] tabTitles = { "主页", "积分商城", "个人中心"
			};
	
	/**
	 * These hold colour resource ids rather than colour values, and are resolved through
	 * getResources().getColor each time they are applied.
	 */
	private int unselectedColor = R.color.color_black;
	private int selectedColor = R.color.main_style_red;
	
	private int[] unselectedIcons = { R.drawable.img_mainpage1,
			R.drawable.market1, R.drawable.img_person1
			};
	
	private int[] selectedIcons = { R.drawable.img_mainpage2,
			R.drawable.market2, R.drawable.img_person2
			};
	
	Class<?>[] tabActivities = { HomePageActivity.class,
			ScoreMarketActivity.class, PersonCenterActivity.class
			};
	
	private TabHost tabHost;
	
	// 各标签的未读标记
	private NotificationStore unreadCounter;
	
	private long lastBackPressTime = 0;

	/**
	 * An empty string stands for no stored login; onCreate fills both from preferences, and empty
	 * values are left out of the constants request.
	 */
	String userId = "";
	private String secretKey = "";
	
	Resources resources;
	String packageName;
	
	public int selectedTab;
	
	Typeface typeface;
	
	PushAgent pushAgent;
	/**
	 * Built during field initialisation, so it already exists when onCreate hands it to
	 * pushAgent.enable.
	 */
	public IUmengRegisterCallback pushMessageListener = new MainPushListener(this);
	
	SharedPreferences settingsPrefs;
	/**
	 * Read in onCreate from the setNotify preferences under isOpen, falling back to 1 when the key
	 * is absent.
	 */
	int notifySwitch = 1;	// default on
	
	/**
	 * Formats the push agent's enabled flag, registration state and registration id into one
	 * string; it reads pushAgent, which is only set in onCreate.
	 */
	final void readPushStatus()
	{
		Context context = getApplicationContext();
		final String packageName = context.getPackageName();
		final String infoFormat = "enabled:%s  isRegistered:%s  DeviceToken:%s";
		final String info = String.format(infoFormat, pushAgent.isEnabled(), 
				pushAgent.isRegistered(), pushAgent.getRegistrationId());
	}
	
	/**
	 * Order matters here: the no-title feature is requested before setContentView, and
	 * unreadCounter and typeface are created before setupTabs, because setupTabs applies the
	 * typeface and updateUnreadBadge reads the counter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// 绑定后台位置更新服务
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR); 
		// The service is found by an action string limited to this package through setPackage;
		// BIND_AUTO_CREATE creates it if needed, and serviceConnection already exists because
		// fields are initialised before onCreate runs.
		Intent service = new Intent();
		service.setAction("com.symevik.juhui.MyLocationService01");
		service.setPackage(getPackageName());
		bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
		super.onCreate(savedInstanceState);
		
		// Automatic per-activity duration tracking is switched off; the activity reports itself
		// through the onResume and onPause calls instead.
		MobclickAgent.openActivityDurationTrack(false);

		setContentView(R.layout.activity_main);
		context = this;
		
		typeface = Typeface.createFromAsset(getAssets(), "fonts/MicrosoftYaHeiGB.ttf");
		
		unreadCounter = new NotificationStore(this);
		
		instance = this;
		
        pushAgent = MyApplication.getInstance().getPushAgent();
        pushAgent.onAppStart();
        pushAgent.enable(pushMessageListener);
        UmengRegistrar.getRegistrationId(this);
        // SaveJuhuiTask runs on a new plain thread that nothing keeps a reference to or stops.
        startBackgroundTask();
        
		// 从SharePreference中获得登录过的userId
		if (SharePreferencesUtil.Read(this, "uId").containsKey("userId"))
		{
			// The containsKey check keeps userId an empty string rather than null when no login
			// was ever saved; the secret key below follows the same pattern.
			userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		}
		else
		{
			userId = "";
		}
		if (SharePreferencesUtil.Read(this, "ScretKey").containsKey("sk"))
		{
			secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		}
		else
		{
			secretKey = "";
		}
		
		// 配置消息通知开关
		settingsPrefs = SharePreferencesUtil.getPreferences(this, "setNotify");
		notifySwitch = settingsPrefs.getInt("isOpen", 1);
		
		resources = getResources();
		packageName = getPackageName();
		
		// setup() must run before setupTabs adds any tab to this host.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		setupTabs();
		bindTabListener();
		// 默认显示主页
		tabHost.setCurrentTab(0);
		// 获取第一次启动的标记
		ShareUtils.saveFirstFlag(this, 1);

		
		// Only non-empty credentials are sent, so on a first run with nothing stored the constants
		// request carries an empty map.
		Map<String, String> params = new HashMap<String, String>();
		if (!userId.equals(""))
		{
			params.put("userId", userId);
		}
		if (!secretKey.equals(""))
		{
			params.put("secretKey", secretKey);
		}
		ConstantsLoader.loadConstants(params, new MainConstantsCallback(this));
	}
	
	private void bindTabListener() 
	{
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
	}
	
	/**
	 * Passed to bindService in onCreate and to unbindService in onDestroy.
	 */
	public ServiceConnection serviceConnection = new MainServiceConnection(this);
	
	/**
	 * Static and protected, so other classes in this package can reach the LocationBinder that
	 * exposes the service's latitude and longitude.
	 */
	protected static MyLocationService.LocationBinder locationBinder;
	
	/**
	 * A currentTab of -1 leaves icons and text colours as they are and only refreshes the unread
	 * badges; any other value paints that tab with its selected icon and red text and the rest as
	 * unselected. Example: currentTab 1 gives tab 0 unselected, tab 1 selected, tab 2 unselected,
	 * then all three badges are refreshed.
	 */
	public void updateTabIcons(int currentTab) 
	{

		View thirdChild = tabHost.getChildAt(2);
		for (int i = 0; i < tabTitles.length; i++) {
			View tabView = tabHost.getTabWidget().getChildAt(i);

			TextView tabTextView = (TextView) tabView.findViewById(R.id.tv_item_tabs);

			ImageView tabIcon = (ImageView) tabView.findViewById(R.id.iv_tab_icon);

			TextView unreadNumber = (TextView) tabView.findViewById(R.id.tv_tab_unread_count);

			if (currentTab != -1) 
			{
				if (i == currentTab) {
					tabIcon.setImageResource(selectedIcons[i]);
					tabTextView.setTextColor(getResources().getColor(
							selectedColor));
				} 
				else {
					tabIcon.setImageResource(unselectedIcons[i]);
					tabTextView.setTextColor(getResources().getColor(
							unselectedColor));
				}
			}
			updateUnreadBadge(i, unreadNumber);
		}
	}
	
	/**
	 * The badge is shown only when the stored count for that tab is exactly 1; any other count,
	 * such as 0 or 2, hides it with INVISIBLE, which keeps the badge's space in the tab layout. A
	 * position outside 0 to 2 changes nothing.
	 */
	private void updateUnreadBadge(int position, TextView unreadNumber) 
	{
		if (position == 0) 
		{
			int unreadCount = unreadCounter.getCount(0);

			if (unreadCount == 1) 
			{

				unreadNumber.setVisibility(View.VISIBLE);
			} 
			else 
			{
				unreadNumber.setVisibility(View.INVISIBLE);
			}

		}
		if (position == 1) 
		{
			int unreadCount = unreadCounter.getCount(1);
			if (unreadCount == 1) 
			{

				unreadNumber.setVisibility(View.VISIBLE);
			} 
			else 
			{
				unreadNumber.setVisibility(View.INVISIBLE);
			}

		}
		LogUtils.e("ppp", "---" + unreadCounter.getCount(2));
		if (position == 2) 
		{
			int unreadCount = unreadCounter.getCount(2);
			if (unreadCount == 1) 
			{
				unreadNumber.setVisibility(View.VISIBLE);
			} 
			else
			{
				unreadNumber.setVisibility(View.INVISIBLE);
			}

		}
	}
	
	private void startBackgroundTask() 
	{
		Thread backgroundThread = new Thread(new SaveJuhuiTask(this));
		backgroundThread.start();
	}
	
	/**
	 * Create the tabs and set their indicators, title and content.
	 */
	private void setupTabs() 
	{
		// Each tab gets its own inflated indicator view; tab 0 is drawn selected from the start to
		// match setCurrentTab(0) in onCreate.
		for (int i = 0; i < tabTitles.length; i++) 
		{
			// 通过类名，指定要跳转的Activity
			Intent intent = new Intent(MainActivity.this, tabActivities[i]);
			// 加载布局标签
			View tabView = LayoutInflater.from(MainActivity.this).inflate(
					R.layout.items_tab, null);
			// 加载tab的内容
			TextView tabTextView = (TextView) tabView
					.findViewById(R.id.tv_item_tabs);
			ImageView tabIcon = (ImageView) tabView
					.findViewById(R.id.iv_tab_icon);
			tabTextView.setText(tabTitles[i]);
			tabTextView.setTypeface(typeface);
			TextView unreadNumber = (TextView) tabView
					.findViewById(R.id.tv_tab_unread_count);
			// 加载标签的选中效果
			if (i == 0) 
			{
				tabIcon.setImageResource(selectedIcons[i]);
				tabTextView.setTextColor(getResources().getColor(
						selectedColor));
			}
			else 
			{
				tabIcon.setImageResource(unselectedIcons[i]);
				tabTextView.setTextColor(getResources().getColor(
						unselectedColor));
			}
			updateUnreadBadge(i, unreadNumber);
			// The tab tag is the activity's simple class name, so the three activities' simple
			// names must stay distinct.
			TabSpec tabSpec = tabHost.newTabSpec(
					tabActivities[i].getSimpleName()).setContent(intent);
			tabSpec.setIndicator(tabView);
			tabHost.addTab(tabSpec);
		}
	}
	
	/**
	 * Makes sure the juhui/db folder exists on external storage, then loads the user from user.db;
	 * when none is found it asks the server with the credentials read in onCreate, which may be
	 * empty strings.
	 */
	public void loadLocalUser()
	{
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/juhui/db/";
		File file = new File(path);
		if(!file.exists())
		{ 
			file.mkdirs();
		}
		currentUser = null;
		
		currentUser = XUtilsUnit.getLocUser(context, "user.db");
		if (currentUser == null)
		{
			requestLogin(userId, secretKey);
		}
	}
	
    /**
     * Unlike the constants request, both keys are always put in the map, even when empty; the
     * reply goes to MainUserInfoCallback.
     */
    public void requestLogin(String userId, String secretKey)
    {
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("userId", userId);
    	params.put("secretKey", secretKey);
    	
    	new UserInfoLoader(this).fetchUserInfo(0, params, new MainUserInfoCallback(MainActivity.this));
    }
	
    // 获取消息的接收器
    public class MyReceiver_notify extends BroadcastReceiver 
    {
        @SuppressLint("NewApi")
		@Override
        public void onReceive(Context context, Intent intent) 
        {
            // A notification is raised only when isnotify is true and msg is not an empty string.
            boolean isnotify = intent.getBooleanExtra("isnotify", false);
            //如果为true则正常运行
            LogUtils.e("pp--", "----bbb----" + isnotify);
            if (isnotify) 
            {
                String text = intent.getStringExtra("msg");
                LogUtils.e("pp--", "uuuuuuuu");
                if (!text.equals("")) 
                {
                    //获取系统服务
                    NotificationManager notificationManager =
                            (NotificationManager)
                                    getSystemService(NOTIFICATION_SERVICE);
                    Notification.Builder builder = new Notification.Builder(MainActivity.this);
                    builder.setSmallIcon(R.drawable.icon);
                    builder.setContentTitle("来自爱聚惠服务器推送的消息");
                    //设置通知标题
                    builder.setContentTitle("爱聚惠");
                    //设置通知信息
                    builder.setContentText(text);
                    //做一个页面的跳转
                    Intent notificationIntent =
                            new Intent(context,MainActivity.class);
                    // NEW_TASK with CLEAR_TOP brings an existing MainActivity back to the front
                    // instead of stacking a second copy.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The request code and the notify id are both R.string.app_name, so each new
                    // message replaces the previous notification instead of adding another.
                    PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, R.string.app_name,
                            notificationIntent, PendingIntent.FLAG_ONE_SHOT);
                    //设置通知打开action，意思就是点击该通知做什么action
                    builder.setContentIntent(pendingIntent);
                    Notification notification = builder.build();
                    // Plain assignments, so the notification gets exactly the default sound and
                    // auto-cancel when tapped.
                    notification.defaults = Notification.DEFAULT_SOUND;
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
					notificationManager.notify(R.string.app_name, notification);
                }
            }
        }
    }
    
    // 接收关闭程序广播
    public class MyReceiver_close extends BroadcastReceiver 
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
            // Only a broadcast whose isclose extra is true finishes this activity; context here is
            // the activity itself.
            boolean state = intent.getBooleanExtra("isclose", false);
            if (state) 
            {
                ((Activity) MainActivity.this.context).finish();
            }
        }
    }
	
	@Override
	protected void onResume() 
	{
		super.onResume();

		MobclickAgent.onResume(this);
		// Runs on every resume, so the user is reread and a login may be requested each time the
		// activity returns to the front.
		loadLocalUser();
		// 只注册一次，在onDestroy中注销
		if (closeReceiver == null)
		{
			closeReceiver = new MyReceiver_close();
	        IntentFilter closeFilter = new IntentFilter();
	        //创建的广播接收器为接收消息的广播
	        closeFilter.addAction("com.symevik.juhui.MyCloseSignal");
	        //注册广播接收器
	        context.registerReceiver(closeReceiver, closeFilter);
		}
		// Same register-once guard as the close receiver, keeping repeated resumes from
		// registering a second receiver.
		if (notifyReceiver == null)
		{
			notifyReceiver = new MyReceiver_notify();
	        IntentFilter notifyFilter = new IntentFilter();
	        //创建的广播接收器为接收消息的广播
	        notifyFilter.addAction("com.symevik.juhui.MyNotifyCation");
	        //注册广播接收器
	        context.registerReceiver(notifyReceiver, notifyFilter);
		}
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Both receivers were registered on the first onResume and the service was bound in
		// onCreate; all three are released here.
		context.unregisterReceiver(closeReceiver);
        context.unregisterReceiver(notifyReceiver);
        context.unbindService(serviceConnection);
	}
	
	/**
	 * Created during construction on the main thread, so anything posted to it runs on the UI
	 * thread.
	 */
	public Handler handler = new Handler();
}
