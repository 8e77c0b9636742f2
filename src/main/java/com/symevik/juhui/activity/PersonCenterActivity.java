/*
 * Shows the personal centre screen: the masked phone number, the avatar, the sign-in button and
 * the score, with rows that open other screens. onResume does the work on every return. It reads
 * userId, token and flags from shared preferences, reloads the local user from user.db, picks an
 * avatar, and, only when the network is up, asks for the sign-in state and the score. onClick
 * sends taps to other activities and opens LoginActivity when the stored credentials are missing.
 * Network results come back through callback objects that are built with this activity.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.BitmapLoader;
import com.symevik.juhui.network.GoldBalanceLoader;
import com.symevik.juhui.network.NotificationStore;
import com.symevik.juhui.network.ScoreBalanceLoader;
import com.symevik.juhui.network.SignInRequester;
import com.symevik.juhui.network.SignStateRequester;
import com.symevik.juhui.network.UserInfoLoader;
import com.symevik.juhui.utils.ConnectityUtils;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.Util;
import com.symevik.juhui.utils.XUtilsUnit;

import com.umeng.analytics.MobclickAgent;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersonCenterActivity extends Activity implements View.OnClickListener{
	Context context;
	
	String userId;
	String token;//秘钥
	
	private NotificationStore notificationStore;
	
	/**
	 * Sampled once in each onResume; when false, the avatar, sign state and score are not
	 * refreshed, so those views keep what they last showed.
	 */
	private boolean netConnected;//网络是否连通
	
	private TextView backButton;
	private TextView contentTitle;// 标题
	private TextView nicknameText;//昵称 底部
	private TextView accountText;//账号
	private TextView moneyShowText;//元宝的金额
	TextView scoreShowText;//积分
	private ImageView collectButton;//隐藏收藏
	private ImageView shareButton;//隐藏分享
	
	private RelativeLayout portraitMainLayout;
	
	ImageView portraitImage;//头像
	TextView signText;//签到 
	
	private LinearLayout myScoreLayout;//我的积分
	private LinearLayout myMoneyLayout;//我的元宝
	private LinearLayout invitationLayout;//邀请有礼
	private LinearLayout myLuckyLayout;//我的活动
	private LinearLayout myCollectLayout;//我的收藏
	private LinearLayout editSettingLayout;//个人中心的设置
	
	private TextView accountLabelText;//账号前缀
	private TextView scorePreText;
	private TextView invaPreText;//邀请前缀
	private TextView luckyPreText;
	private TextView collPreText;
	private TextView setPreText;
	
	SharedPreferences assetsPrefs;
	String phoneNumber = "";
	/**
	 * Read from the "assets" preferences under key "as" on each resume; only the value 1 lets a
	 * portrait tap open PersonInfoActivity.
	 */
	int personInfoMode = 0;//判断个人信息页面是否初始化
	/**
	 * Starts at 0, so with no stored "p_loc" the first bundled avatar is drawn; -1 sends onResume
	 * to the user's avatar URL instead. Being a field, it keeps its last value across resumes.
	 */
	private int portraitLocIndex = 0;//头像在本地资源数组中的位置
	
	double balanceAmount = 0.00;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_center);
		context = PersonCenterActivity.this;
		notificationStore = new NotificationStore(context);
		notificationStore.resetNotification(2);
		// Fetched once here; onResume reads the "as" flag from it on every return to the screen.
		assetsPrefs = SharePreferencesUtil.getPreferences(context, "assets");
		// findView must run first, because initView dereferences every view it looks up.
		findView();
		initView();
	}
	
	private void findView(){
		backButton = (TextView) this.findViewById(R.id.tv_back);//后退按钮
		contentTitle = (TextView) this.findViewById(R.id.tv_content);//标头
		nicknameText = (TextView) this.findViewById(R.id.tv_person_nickname);//昵称
		accountText = (TextView) this.findViewById(R.id.tv_person_remainmoney_count);
		signText = (TextView) this.findViewById(R.id.tv_sign);
		moneyShowText = (TextView) this.findViewById(R.id.tv_money_show);
		scoreShowText = (TextView) this.findViewById(R.id.tv_score_show);
		collectButton = (ImageView) this.findViewById(R.id.collect);
		shareButton = (ImageView) this.findViewById(R.id.share);
		portraitImage = (ImageView) this.findViewById(R.id.smimg_potrait);
		
		myScoreLayout = (LinearLayout) this.findViewById(R.id.layout_my_score);
		myMoneyLayout = (LinearLayout) this.findViewById(R.id.layout_my_money);
		invitationLayout = (LinearLayout) this.findViewById(R.id.layout_invitation);
		myLuckyLayout = (LinearLayout) this.findViewById(R.id.layout_my_lucky);
		myCollectLayout = (LinearLayout) this.findViewById(R.id.layout_my_collect);
		editSettingLayout = (LinearLayout) this.findViewById(R.id.layout_edit_setting);
		
		portraitMainLayout = (RelativeLayout) this.findViewById(R.id.lay_potrait);
		accountLabelText =  (TextView) this.findViewById(R.id.tv_person_remainmoney);
		scorePreText = (TextView) this.findViewById(R.id.tv_score_pre);
		invaPreText = (TextView) this.findViewById(R.id.tv_inva_pre);
		luckyPreText = (TextView) this.findViewById(R.id.tv_lucky_pre);
		collPreText = (TextView) this.findViewById(R.id.tv_coll_pre);
		setPreText = (TextView) this.findViewById(R.id.tv_set_pre);
	}

	private void initView(){
		
		// INVISIBLE hides the shared title bar's back, collect and share buttons but keeps their
		// space in the layout.
		backButton.setVisibility(View.INVISIBLE);
		collectButton.setVisibility(View.INVISIBLE);
		shareButton.setVisibility(View.INVISIBLE);
		
		contentTitle.setTypeface(MyApplication.fontTypeface);
		contentTitle.setText(getResources().getString(R.string.str_personcenter));
		
		nicknameText.setTypeface(MyApplication.fontTypeface);
		accountLabelText.setTypeface(MyApplication.fontTypeface);
		accountText.setTypeface(MyApplication.fontTypeface);
		signText.setTypeface(MyApplication.fontTypeface);
		scorePreText.setTypeface(MyApplication.fontTypeface);
		
		scoreShowText.setTypeface(MyApplication.fontTypeface);
		
		invaPreText.setTypeface(MyApplication.fontTypeface);
		luckyPreText.setTypeface(MyApplication.fontTypeface);
		collPreText.setTypeface(MyApplication.fontTypeface);
		setPreText.setTypeface(MyApplication.fontTypeface);
		
		portraitMainLayout.setOnClickListener(this);
		myScoreLayout.setOnClickListener(this);
		myMoneyLayout.setOnClickListener(this);
		invitationLayout.setOnClickListener(this);
		myLuckyLayout.setOnClickListener(this);
		myCollectLayout.setOnClickListener(this);
		editSettingLayout.setOnClickListener(this);
		signText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		Intent intent=null;
		// Most login-gated entries only check userId and token for null; my-collect also rejects
		// blank values. A failed check opens LoginActivity without the slide animation used
		// elsewhere.
		switch(view.getId()){
			case R.id.lay_potrait:
				if (userId!=null
						&&token!=null) {
					// Even when logged in, the info page opens only when the assets flag is 1; any
					// other value shows a toast asking the user to log in again.
					if (personInfoMode==1) {//已经初始化过
						intent = new Intent(context,PersonInfoActivity.class);
						startActivity(intent);
						(PersonCenterActivity.this).overridePendingTransition(R.anim.left_in, R.anim.right_out);
					}else{
						MyToastUtils.toastShow(context, "所需数据库文件不存在，请联系管理员后重新登录", 20.0F, Toast.LENGTH_SHORT);
					}
				}else{
					intent = new Intent(context,LoginActivity.class);
					 startActivity(intent);
				}
				break;
			case R.id.tv_sign:
				//签到
				if (userId!=null&&token!=null) {
					Map<String,String> params = new HashMap<String,String>();
					params.put("userId",userId);
					params.put("secretKey",token);
					// The result arrives asynchronously in SignInResultCallback, which holds this
					// activity.
					SignInRequester.signIn(params, new SignInResultCallback(PersonCenterActivity.this));
				}else{
					intent = new Intent(context,LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.layout_my_score:
				//我的积分
				MyToastUtils.toastShow(context, "尚未开放，敬请期待", 20.0F, Toast.LENGTH_SHORT);
				break;
			// Invitation opens with no login check.
			case R.id.layout_invitation:
				intent = new Intent(context,InvationActivity.class);
				startActivity(intent);
				(PersonCenterActivity.this).overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			case R.id.layout_my_lucky:
				if (userId!=null&&token!=null) {
					intent = new Intent(context,MyLuckyListActivity.class);
					startActivity(intent);
					(PersonCenterActivity.this).overridePendingTransition(R.anim.left_in, R.anim.right_out);
				}else{
					intent = new Intent(context,LoginActivity.class);
					 startActivity(intent);
				}
				break;
			case R.id.layout_my_collect:
				//判断是否登录
				if (userId==null
						||userId.trim().length()==0||token==null
						||token.trim().length()==0) {
					intent = new Intent(context,LoginActivity.class);
					startActivity(intent);
				}else{
					intent = new Intent(context,MyCollectActivity.class);
					startActivity(intent);
					(PersonCenterActivity.this).overridePendingTransition(R.anim.left_in, R.anim.right_out);
				}
				break;
			case R.id.layout_edit_setting:
				intent = new Intent(context,MySettingActivity.class);
				startActivity(intent);
				(PersonCenterActivity.this).overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			default:
				break;
		}
	}

	/**
	 * 刷新积分
	 */
	final  void refreshScore(){
		if (userId!=null
				&&token!=null) {
			Map<String,String> params = new HashMap<String,String>();
			params.put("userId", userId);
			params.put("secretKey", token);
			new ScoreBalanceLoader(context).fetchScoreBalance(params,new PointsCallback(PersonCenterActivity.this));
		}else{
			scoreShowText.setText("未登录");
		}
	}
	
	/**
	 * 刷新元宝数据
	 */
	public void loadGoldBalance(){
		Map<String,String> params = new HashMap<String,String>();
		params.put("userId", userId);
		params.put("secretKey", token);
		new GoldBalanceLoader(context).fetchGoldBalance(params,new BalanceCallback(PersonCenterActivity.this));
	}


	/**
	 * 刷新用户信息
	 */
	public void loadUserInfo(String userId,String token){
		Map<String,String> params = new HashMap<String,String>();
		params.put("userId", userId);
		params.put("secretKey", token);
		new UserInfoLoader(context).fetchUserInfo(0, params, new PersonUserCallback(PersonCenterActivity.this));
	}
	
	@Override
	public void onPause() {
	    super.onPause();       
	    // The page name must match the onPageStart call in onResume so the analytics start and end
	    // pair up.
	    MobclickAgent.onPageEnd("MainScreen");
	}
	
	User user;
	/**
	 * Creates the juhui/db directory on external storage first, then reloads user from user.db.
	 * Clearing user before the load means that if the load throws, the field is null rather than
	 * holding an older user.
	 */
	public void ensureLocalUser(){
		//通过本地的数据库信息构建user
		String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/juhui/db/";
		File dbDir = new File(dbPath);
		if (!dbDir.exists()) {
			dbDir.mkdirs();
		}
		 user = null;
		 user = XUtilsUnit.getLocUser(context, "user.db");
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
		// Read on every resume, so a login made on another screen is seen here. Both values are
		// null when nothing is stored, and every login check relies on that null.
		userId = (String) SharePreferencesUtil.Read(context, "uId").get("userId");
		token =  (String) SharePreferencesUtil.Read(context, "ScretKey").get("sk");
		personInfoMode = assetsPrefs.getInt("as", 0);
		netConnected = ConnectityUtils.isNetConnected(context);
		ensureLocalUser();//确保本地数据库的用户存在
		
		Resources res = getResources();
        // Decoded on every resume as the fallback avatar, the first bundled image. It is used when
        // the index is -1 and the local user has no avatar URL, or when there is no local user.
        Bitmap sourceBitmap = BitmapFactory.decodeResource(res, PotraitChooseActivity.portraitResIds[0]);

		//获得头像的索引
		if (SharePreferencesUtil.Read(context, "potrait_loc").containsKey("p_loc")) {
			portraitLocIndex = (Integer) SharePreferencesUtil.Read(context, "potrait_loc").get("p_loc");
		}
		LogUtils.e("pp--", "----pc-----==="+portraitLocIndex);
		// Without a connection none of the avatar, sign-state or score code runs, so those views
		// keep their earlier content.
		if (netConnected) {
			Bitmap tempBitmap =null;
			if (portraitLocIndex!=-1) {
				//如果已经去选择过了
				tempBitmap = BitmapFactory.decodeResource(res, PotraitChooseActivity.portraitResIds[portraitLocIndex]);
				// The round bitmap is set both as a background made fully transparent and as the
				// image, so only the image shows.
				portraitImage.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmapFromNet(tempBitmap)));
				portraitImage.getBackground().setAlpha(0);
				portraitImage.setImageBitmap(Util.toRoundBitmapFromNet(tempBitmap));
				//如果本地有用户信息
			}else if (user!=null) {
				if (user.getUserAvatarUrl()!=null
						&&user.getUserAvatarUrl().length()!=0) {
					//如果头像地址存在
					BitmapLoader.loadBitmap(user.getUserAvatarUrl(), new AvatarCallback(PersonCenterActivity.this));
				}else{
					tempBitmap = null;
					tempBitmap = sourceBitmap;
					portraitImage.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmapFromNet(tempBitmap)));
					portraitImage.getBackground().setAlpha(0);
					portraitImage.setImageBitmap(Util.toRoundBitmapFromNet(tempBitmap));
				}
			}else{
				tempBitmap = null;
				tempBitmap = sourceBitmap;
				portraitImage.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmapFromNet(tempBitmap)));
				portraitImage.getBackground().setAlpha(0);
				portraitImage.setImageBitmap(Util.toRoundBitmapFromNet(tempBitmap));
			}
			//签到--------------------
			Map<String,String> params = new HashMap<String,String>();
			params.put("userId", userId);
			params.put("secretKey", token);
			SignStateRequester.loadSignState(params, new SignStateResultCallback(PersonCenterActivity.this));
			//--------------积分-------------------
			refreshScore();
		}
		// Runs whether or not the network is up, so the account line always reflects the stored
		// phone.
		phoneNumber = (String) SharePreferencesUtil.Read(context, "phone").get("ph");
		accountText.setText(maskPhone(phoneNumber));
	}
	
	/**
	 * 进行手机号码打*处理
	 */
	private  String maskPhone(String phone){
		 if (phone==null) {
			 return "未登录";
		 }else{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append(phone);
			sbuf.replace(3, 7, "****");
			return sbuf.toString();
		 }
	}

}
