/*
 * Shows and edits the signed-in user's profile. Edits go through several routes: a separate editor
 * screen (name, mail, age), a list dialog (gender, schooling, job, income), a region picker (birth
 * and live place), or the portrait flow. The editor screens report back through onActivityResult.
 * Result code 21 carries an edited text value, 55 carries a built-in portrait index, and any other
 * code belongs to the capture, pick and crop chain. The user object comes from the local user.db
 * through reloadUser and is refreshed on every resume before loadUserInfo fills the views. userId
 * and secretKey are read once in onCreate and sent with every request.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.BitmapLoader;
import com.symevik.juhui.network.ConstantsLoader;
import com.symevik.juhui.network.ProfileSaveApi;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.network.UserInfoLoader;
import com.symevik.juhui.tools.DateUtils;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.tools.RestClient;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopPickerUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.ShareUtils;
import com.symevik.juhui.utils.Util;
import com.symevik.juhui.utils.XUtilsUnit;

import customviews.DialogForPickPhoto;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoActivity extends Activity {
	
	/**
	 * Selects the file name prefix and extension in getOutputMediaFile: 1 gives an IMG_ .jpg name
	 * and 2 a VID_ .mp4 name.
	 */
	public static final int imageType=1;
	public static final int videoType=2;
	/**
	 * Request codes of the portrait chain, handled in the final else branch of onActivityResult.
	 * They are kept apart from 23, 24 and 25, which the editor screens use.
	 */
	static final int requestCapture=3;
	static final int requestPick=4;
	private static final int requestCrop=5;

	private TextView backText;
	private TextView titleText;

	private LinearLayout portraitLayout;
	private LinearLayout nameLayout;
	private LinearLayout mailLayout;
	private LinearLayout ageLayout;
	private LinearLayout sexLayout;
	private LinearLayout birthplaceLayout;
	private LinearLayout livePlaceLayout;
	private LinearLayout schoolingLayout;
	private LinearLayout jobLayout;
	private LinearLayout incomeLayout;
	private LinearLayout loginDaysLayout;
	
	private ImageView collectImage;
	private ImageView shareImage;
	
	ImageView portraitImage;
	TextView nameText;
	TextView mailText;
	private TextView ageText;
	TextView sexText;
	TextView birthplaceText;
	TextView livePlaceText;
	TextView schoolingText;
	TextView jobText;
	TextView incomeText;
	private TextView loginDaysText;
	
	private TextView portraitPreText;
	private TextView namePreText;
	private TextView mailPreText;
	private TextView agePreText;
	private TextView sexPreText;
	private TextView birthPreText;
	private TextView livePreText;
	private TextView schoolPreText;
	private TextView jobPreText;
	private TextView incomePreText;
	private TextView loginPreText;
	
	/**
	 * Index 0 is "女" and index 1 is "男", the same order as the gender codes 0 and 1 that
	 * showUserInfo maps to these labels.
	 */
	String[] genderOptions=new String[]{"女","男"};
	int index=0;
	private Context context;
	/**
	 * Built once when the class loads, so its timestamped name stays the same for every instance.
	 * savePortrait reuses this name for the saved portrait.
	 */
	static File captureFile=new File(getOutputUri(imageType).getPath());
	private File portraitFile;
	private Bitmap portraitBitmap;
    Bitmap cachedBitmap;
	User user;
    /**
     * -1 means the portrait comes from the user's avatar URL. Any other value is an index into
     * PotraitChooseActivity.portraitResIds. It is overwritten from preferences in showUserInfo and
     * from the p_index extra after result 55.
     */
    private int portraitIndex=0;
	DbUtils regionDb;
	DbUtils addressDb;
    Dialog dialog;
    String[] schoolingOptions;
	String[] incomeOptions;
	String[] jobOptions;
    Resources resources;
	PopupWindow pickerPopup;
	String userId;
	String secretKey;
	/**
	 * Pipe-separated option lists read from the "cons" preferences under XL, YSR and ZY. onCreate
	 * splits them into the three options arrays.
	 */
	String degreeCache="";
	String incomeCache="";
	String occupationCache="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		context = this;
		// findViews must run before setupViews, because setupViews styles these views and attaches
		// listeners to them.
		findViews();
		setupViews();
		// Kept in a field for the result-55 branch of onActivityResult, which decodes portrait
		// resources.
		resources = getResources();
		userId=(String)(SharePreferencesUtil.Read(this, "uId").get("userId"));
		secretKey=(String)(SharePreferencesUtil.Read(this,"ScretKey").get("sk"));
		degreeCache=SharePreferencesUtil.Read(this,"cons").get("XL").toString();
		incomeCache=(String)(SharePreferencesUtil.Read(this,"cons").get("YSR"));
		occupationCache=(String)(SharePreferencesUtil.Read(this,"cons").get("ZY"));
		// When any cached list is missing or empty, the constants are requested from the server
		// with the auth pair. The split below still runs on the current strings.
		if(degreeCache==null||degreeCache.length()==0
				||incomeCache==null||incomeCache.length()==0
				||occupationCache==null||occupationCache.length()==0){
			Map<String,String> params=new HashMap<String,String>();
			params.put("userId", userId);
			params.put("secretKey", secretKey);
			ConstantsLoader.loadConstants(params, new PersonInfoConstantsCallback(this));
		}
		// Splitting on an escaped pipe, e.g. "a|b|c", gives three dialog options. An empty string
		// gives a single empty option.
		schoolingOptions=degreeCache.split("\\|");//学历
		incomeOptions=incomeCache.split("\\|");//收入
		jobOptions=occupationCache.split("\\|");//职业
	}
	
	/**
	 * Binds every row, value, label and toolbar view of activity_person_info to its field. Nothing
	 * else is done here.
	 */
	private void findViews() {
		backText=(TextView)findViewById(R.id.tv_back);
		titleText=(TextView)findViewById(R.id.tv_content);
		//text
		nameText=(TextView)findViewById(R.id.tv_info_name);
		mailText=(TextView)findViewById(R.id.tv_info_mail);
		ageText=(TextView)findViewById(R.id.tv_info_age);
		sexText=(TextView)findViewById(R.id.tv_info_sex);
		birthplaceText=(TextView)findViewById(R.id.tv_info_birthplace);
		livePlaceText=(TextView)findViewById(R.id.tv_info_liveplace);
		schoolingText=(TextView)findViewById(R.id.tv_info_schooling);
		jobText=(TextView)findViewById(R.id.tv_info_job);
		incomeText=(TextView)findViewById(R.id.tv_info_incomemoney);
		loginDaysText=(TextView)findViewById(R.id.tv_info_loginfordays);
		//layout
		portraitLayout=(LinearLayout)findViewById(R.id.layout_potrait_info);
		nameLayout=(LinearLayout)findViewById(R.id.layout_info_name);
		mailLayout=(LinearLayout)findViewById(R.id.layout_info_mail);
		ageLayout=(LinearLayout)findViewById(R.id.layout_info_age);
		sexLayout=(LinearLayout)findViewById(R.id.layout_info_sex);
		birthplaceLayout=(LinearLayout)findViewById(R.id.layout_info_birthplace);
		livePlaceLayout=(LinearLayout)findViewById(R.id.layout_info_liveplace);
		schoolingLayout=(LinearLayout)findViewById(R.id.layout_info_schooling);
		jobLayout=(LinearLayout)findViewById(R.id.layout_info_job);
		incomeLayout=(LinearLayout)findViewById(R.id.layout_info_incomemoney);
		loginDaysLayout=(LinearLayout)findViewById(R.id.layout_info_loginfordays);
		//img
		collectImage=(ImageView)findViewById(R.id.collect);
		shareImage=(ImageView)findViewById(R.id.share);
		portraitImage=(ImageView)findViewById(R.id.it_potrait_info);
		//text pre
		portraitPreText=(TextView)findViewById(R.id.tv_potrait_pre);
		namePreText=(TextView)findViewById(R.id.tv_name_pre);
		mailPreText=(TextView)findViewById(R.id.tv_mail_pre);
		agePreText=(TextView)findViewById(R.id.tv_age_pre);
		sexPreText=(TextView)findViewById(R.id.tv_sex_pre);
		birthPreText=(TextView)findViewById(R.id.tv_birth_pre);
		livePreText=(TextView)findViewById(R.id.tv_liv_pre);
		schoolPreText=(TextView)findViewById(R.id.tv_scholl_pre);
		jobPreText=(TextView)findViewById(R.id.tv_job_pre);
		incomePreText=(TextView)findViewById(R.id.tv_incom_pre);
		loginPreText=(TextView)findViewById(R.id.tv_login_pre);
	}
	
	/**
	 * Each view gets its own instance, and the action is chosen by the id of the clicked view. The
	 * pick listeners receive this listener object, whose activity field refers to the enclosing
	 * screen.
	 */
	public class ProfileClickListener implements View.OnClickListener{
		final PersonInfoActivity activity = PersonInfoActivity.this;

		@Override
		public void onClick(final View v) {
			// Built on every click. Only the name and mail cases use it: both open ResultActivity
			// and pass the current text in a "pre_value" bundle.
			Intent intent=new Intent(PersonInfoActivity.this,ResultActivity.class);
			Bundle bundle=new Bundle();
			switch (v.getId()) {
			case R.id.tv_back:
				PersonInfoActivity.this.finish();
				PersonInfoActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
			case R.id.it_potrait_info:
				String avatarUrl="";
				// With an avatar URL in use, the user is reloaded first so the newest URL is
				// previewed. With a built-in portrait, "-1" is sent as the "big" extra.
				if(portraitIndex==-1){
					reloadUser();
					if(PersonInfoActivity.this.user.getUserAvatarUrl()!=null){
						avatarUrl=PersonInfoActivity.this.user.getUserAvatarUrl();					
					}
				}else{
					avatarUrl="-1";
				}
				Intent previewIntent=new Intent(PersonInfoActivity.this,ImagePreViewActivity.class);
				previewIntent.putExtra("big", avatarUrl);
				startActivity(previewIntent);
				break;
			case R.id.layout_potrait_info:
				DialogForPickPhoto dialog=new DialogForPickPhoto(context, 0, new PortraitPickListener(this));
				dialog.show();
				break;
			case R.id.layout_info_name:
				bundle.putString("name", nameText.getText().toString().trim());
				intent.putExtra("pre_value", bundle);
				// Request code 23 marks a name edit. onActivityResult compares the returned value
				// with the stored name.
				startActivityForResult(intent,23);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			case R.id.layout_info_mail:
				bundle.putString("mail", mailText.getText().toString().trim());
				intent.putExtra("pre_value", bundle);
				startActivityForResult(intent,24);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			case R.id.layout_info_age:
				Intent ageIntent=new Intent(PersonInfoActivity.this,SetBirthActivity.class);
				bundle.putString("age", ageText.getText().toString().trim());
				ageIntent.putExtra("pre_value", bundle);
				// Request code 25 marks an age edit. The result is shown after clamping it at
				// zero.
				startActivityForResult(ageIntent,25);
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			case R.id.layout_info_sex://性别
				DialogUtils.showListDia(PersonInfoActivity.this, genderOptions, new GenderPickListener(this));
				break;
			case R.id.layout_info_birthplace://出生地
				// The root regions are queried from address.db on every click, and pickerPopup
				// always holds the most recently built popup.
				pickerPopup=new PopPickerUtils(PersonInfoActivity.this, new BirthLocationPickListener(this))
						.getPickerPop(loadRootRegions());
				pickerPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.layout_info_liveplace://居住地
			    pickerPopup=new PopPickerUtils(PersonInfoActivity.this, new LiveLocationPickListener(this))
			    		.getPickerPop(loadRootRegions());
				pickerPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.layout_info_schooling://学历
				DialogUtils.showListDia(PersonInfoActivity.this, schoolingOptions, new DegreePickListener(this));
				break;
			case R.id.layout_info_job://工作
				DialogUtils.showListDia(PersonInfoActivity.this, jobOptions, new OccupationPickListener(this));
				break;
			case R.id.layout_info_incomemoney://收入
				DialogUtils.showListDia(PersonInfoActivity.this, incomeOptions, new IncomePickListener(this));
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * A requestCode of 1 compares the birth ids, and any other value compares the live ids. A null
	 * stored id counts as "". For example, stored birth ids 11, 1101 and null against 11, 1101 and
	 * "" give false. Changing any one of the three ids gives true.
	 */
	public boolean isAddressChanged(User user,int requestCode,String provinceId,String cityId, String districtId){
		if(requestCode==1){
			String birthProvId=(user.getUserBirthProvinceId()==null)?"":user.getUserBirthProvinceId();
			String birthCityId=(user.getUserBirthCityId()==null)?"":user.getUserBirthCityId();
			String birthDistId=(user.getUserBirthDistId()==null)?"":user.getUserBirthDistId();
			return (!birthProvId.equals(provinceId)||!birthCityId.equals(cityId)||!birthDistId.equals(districtId));
		}else{
   			String liveProvId=(user.getUserLiveProvinceId()==null)?"":user.getUserLiveProvinceId();
			String liveCityId=(user.getUserLiveCityId()==null)?"":user.getUserLiveCityId();
			String liveDistId=(user.getUserLiveDistId()==null)?"":user.getUserLiveDistId();
			return (!liveProvId.equals(provinceId)||!liveCityId.equals(cityId)||!liveDistId.equals(districtId));
		}
	}
	
	public String nullToEmpty(String input){
		return (input==null)?"":input;
	}
	
	/**
	 * Replaces user only when user.db yields a stored user. The db directory is created first so
	 * the read has a folder to work in.
	 */
	public void reloadUser(){
		String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
		String userdbPath = sdRoot + "/juhui/db/";
        File file = new File(userdbPath);
        if (!file.exists()) {
        	file.mkdirs();
        }
		// The user already loaded stays when user.db holds none.
		User storedUser=XUtilsUnit.getLocUser(PersonInfoActivity.this,"user.db");
		if(storedUser!=null){
			user=storedUser;
		}
	}
	
	/**
	 * Returns a new map on every call, so a caller can add its one changed field without touching
	 * other requests.
	 */
	final Map<String, String> buildAuthParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", this.userId);
		params.put("secretKey", this.secretKey);
		return params;
	}
	
	/**
	 * Regions whose parent_id is "0" are the top level of the picker. When the query throws
	 * DbException, the empty list made above is returned.
	 */
	public List<ZHLocationTable> loadRootRegions() {
		List<ZHLocationTable> regions = new ArrayList<ZHLocationTable>();
		openRegionDb();
		try {
			regions = regionDb.findAll(
					Selector.from(ZHLocationTable.class).where("parent_id", "=", "0"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		
        LogUtils.e("ll--", "-----ssss-----"+regions.toString());
        return regions;
    }
	
	/**
	 * Opens address.db under /juhui/db on external storage again each time and stores the handle
	 * in regionDb for loadRootRegions.
	 */
	public void openRegionDb() {	
		String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
		String dbPath = sdRoot + "/juhui/db";
		regionDb = DbUtils.create(PersonInfoActivity.this, dbPath, "address.db");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 21 comes back from the editor screens. The user is reloaded before the
		// comparisons so that they use the stored values.
		if(resultCode==21){
			reloadUser();
			LogUtils.e("szm--","------刷新用户对象---------"+user.toString());
			String result=data.getStringExtra("result");
			switch (requestCode) {
			 case 23:
				String name=nullToEmpty(user.getUserName());
				LogUtils.e("szm--","=======23======"+result);
				Map<String,String> nameParams=buildAuthParams();
				nameParams.put("userName", result);
				// The edit is sent only when the new name differs from the stored one, with null
				// treated as "". The callback is given the new value.
				if(!name.equals(result))
				UserApi.submitPerfectInformation(nameParams,new UserNameUpdateCallback(PersonInfoActivity.this, result));
				break;
			case 24:
				String email=nullToEmpty(user.getUserEmail());
				Map<String,String> emailParams=buildAuthParams();
				emailParams.put("userEmail", result);
				if(!email.equals(result))
					UserApi.submitPerfectInformation(emailParams,new EmailUpdateCallback(PersonInfoActivity.this, result));
				break;
			case 25:
				LogUtils.e("szm--","-------修改年龄----------"+data.getStringExtra("result"));
				String agevalue=String.valueOf(data.getStringExtra("result"));
				// A negative age such as "-3" is shown as "0", while "25" is shown unchanged.
				// Integer.valueOf expects the result to be a decimal integer string.
				agevalue=(Integer.valueOf(agevalue)<0)?"0":agevalue;
				ageText.setText(agevalue);
				break;
			case 26:	
		        // String.valueOf turns a missing extra into the text "null" instead of throwing.
		        birthplaceText.setText(String.valueOf(data.getStringExtra("result")));
			    break;
			 case 27:
			    livePlaceText.setText(String.valueOf(data.getStringExtra("result")));
				break;
			default:
				break;
			}
		}else if(55==resultCode){
			portraitIndex=data.getIntExtra("p_index", 0);
			portraitBitmap=BitmapFactory.decodeResource(resources,PotraitChooseActivity.portraitResIds[portraitIndex]);
			portraitImage.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmapFromNet(portraitBitmap)));
			portraitImage.getBackground().setAlpha(0);
			portraitImage.setImageBitmap(Util.toRoundBitmapFromNet(portraitBitmap));
			savePortrait();
			ShareUtils.savePotraitInLoc(this, portraitIndex);
		}else{
			// Any other result code goes to the portrait chain. A capture is cropped from
			// captureFile, a pick is cropped from the returned URI, and a crop result is displayed
			// and saved.
			switch (requestCode) {
			case requestCapture:
				startCrop(Uri.fromFile(PersonInfoActivity.captureFile),150);
				break;
			case requestPick:
				if(data!=null){
					startCrop(data.getData(),150);
				}
				break;
			case requestCrop:
				if(data!=null){
					setPortraitFromData(data);
				}
				break;
			default:
				break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Reads the cropped bitmap from the "data" extra, which is there because startCrop asks for
	 * return-data. The rounded bitmap is shown the same way as a built-in portrait, and then
	 * savePortrait writes it and starts the save callback.
	 */
	private void setPortraitFromData(Intent data) {
		Bundle bundle=data.getExtras();
		if(bundle!=null){
			portraitBitmap=bundle.getParcelable("data");
			portraitImage.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmapFromNet(portraitBitmap)));
			portraitImage.getBackground().setAlpha(0);
			portraitImage.setImageBitmap(Util.toRoundBitmapFromNet(portraitBitmap));
			savePortrait();
		}
	}
	
	/**
	 * Asks the platform crop activity for a 1:1 square of size by size pixels, so 150 gives a
	 * 150x150 bitmap. The result comes back under requestCrop.
	 */
	private void startCrop(Uri uri, int size){
		Intent intent=new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCrop);
	}
	
	/**
	 * Hides the collect and share icons and applies the app typeface to every label and value.
	 * Every row, the portrait image and the back text share the one click handler.
	 */
	private void setupViews(){
		collectImage.setVisibility(View.INVISIBLE);
		shareImage.setVisibility(View.INVISIBLE);
		backText.setTypeface(MyApplication.fontTypeface);
		titleText.setTypeface(MyApplication.fontTypeface);
		titleText.setText(getResources().getString(R.string.str_tv_person_info));//给title上赋值
		portraitPreText.setTypeface(MyApplication.fontTypeface);
		namePreText.setTypeface(MyApplication.fontTypeface);
		nameText.setTypeface(MyApplication.fontTypeface);
		mailPreText.setTypeface(MyApplication.fontTypeface);
		mailText.setTypeface(MyApplication.fontTypeface);
		agePreText.setTypeface(MyApplication.fontTypeface);
		ageText.setTypeface(MyApplication.fontTypeface);
		sexPreText.setTypeface(MyApplication.fontTypeface);
		sexText.setTypeface(MyApplication.fontTypeface);
		birthPreText.setTypeface(MyApplication.fontTypeface);
		birthplaceText.setTypeface(MyApplication.fontTypeface);
		livePreText.setTypeface(MyApplication.fontTypeface);
		livePlaceText.setTypeface(MyApplication.fontTypeface);
		schoolPreText.setTypeface(MyApplication.fontTypeface);
		schoolingText.setTypeface(MyApplication.fontTypeface);
		jobPreText.setTypeface(MyApplication.fontTypeface);
		jobText.setTypeface(MyApplication.fontTypeface);
		incomePreText.setTypeface(MyApplication.fontTypeface);
		incomeText.setTypeface(MyApplication.fontTypeface);
		loginPreText.setTypeface(MyApplication.fontTypeface);
		loginDaysText.setTypeface(MyApplication.fontTypeface);
		
		portraitLayout.setOnClickListener(new ProfileClickListener());
		nameLayout.setOnClickListener(new ProfileClickListener());
		mailLayout.setOnClickListener(new ProfileClickListener());
		ageLayout.setOnClickListener(new ProfileClickListener());
		sexLayout.setOnClickListener(new ProfileClickListener());
		birthplaceLayout.setOnClickListener(new ProfileClickListener());
		livePlaceLayout.setOnClickListener(new ProfileClickListener());
		schoolingLayout.setOnClickListener(new ProfileClickListener());
		jobLayout.setOnClickListener(new ProfileClickListener());
		incomeLayout.setOnClickListener(new ProfileClickListener());
		loginDaysLayout.setOnClickListener(new ProfileClickListener());
		portraitImage.setOnClickListener(new ProfileClickListener());
		backText.setOnClickListener(new ProfileClickListener());
		
	}

	/**
	 * A back key-up finishes the screen with the reverse slide. The method returns true for every
	 * key, so all key-up events stop here.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
		    overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;

		default:
			break;
		}
		return true;
	}
	
	/**
	 * Paired with MobclickAgent.onResume, so the analytics session covers only the time this
	 * screen is in the foreground.
	 */
	@Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }

	@Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    	// The user is reloaded before display, so edits saved to user.db while another screen was
    	// open show up on return.
    	reloadUser();
    	loadUserInfo();
    }
	
	private static Uri getOutputUri(int type){
		return Uri.fromFile(getOutputMediaFile(type));//referencing the media file 
	}
	
	/**
	 * Returns null when external storage is not mounted or the folder cannot be created. It also
	 * returns null when type is neither imageType nor videoType. Otherwise the name is IMG_ or
	 * VID_ followed by the yyyyMMdd_HHmmss timestamp.
	 */
	private static File getOutputMediaFile(int type){
		File mediaFile=null;
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			LogUtils.i("TestFile", "SD card is not avaiable/writeable right now.");
			return null;
		}else{
			File mediaStorageDir=new File(Environment.getExternalStorageDirectory(), "/juhui/potrait");
			if(!mediaStorageDir.exists()){
				if(!mediaStorageDir.mkdirs()){//mkdir(): create at the current position; mkdirs(): create all the upper dir's
					LogUtils.d("MyCameraApp", "failed to create directory");
					return null;
				}
			}
			String timeStamp=new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			if(type==imageType){
				mediaFile=new File(mediaStorageDir.getPath()+File.separator+"IMG_"+timeStamp+".jpg");
			}else if(type==videoType){
				mediaFile=new File(mediaStorageDir.getPath()+File.separator+"VID_"+timeStamp+".mp4");
			}
		}
		return mediaFile;
	}
	
	/**
	 * Sets portraitFile, which uploadAvatar later reads, so this must run before any upload. The
	 * bitmap is written there and ProfileSaveCallback is told when the write is done.
	 */
	private void savePortrait() {
		portraitFile = new File(Environment.getExternalStorageDirectory()+"/juhui/potrait", PersonInfoActivity.captureFile.getName());
		LogUtils.e("f_photo--", portraitFile.getAbsolutePath());
		ProfileSaveApi.saveBitmapToFile(portraitBitmap, portraitFile, new ProfileSaveCallback(PersonInfoActivity.this));
	}
	
	/**
	 * Sends the auth pair and portraitFile as multipart fields to /user/uploadUserAvatarImg.
	 * AvatarUploadHandler receives the response.
	 */
	final void uploadAvatar() {
		RequestParams params = new RequestParams();
		try {
			params.put("userId", userId);
			params.put("secretKey", secretKey);
			params.put("file",portraitFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		LogUtils.e("f_photo--", "-----ssss---"+portraitFile.getAbsolutePath());
		RestClient.post(ApiConstants.BASE_URL + "/user/uploadUserAvatarImg", params, new AvatarUploadHandler(PersonInfoActivity.this));
	}

	/**
	 * Shows a known user right away. Only when no user was loaded is the profile fetched from the
	 * server with the auth pair.
	 */
	final void loadUserInfo() {
		     if(user!=null){
		    	LogUtils.e("jjjj--","---start---"+user.toString());
				showUserInfo(user);
				LogUtils.e("jjjj--", "=====get(0)===eeeee====");
			}else{
				final Map<String, String> params = new HashMap<String, String>();
				params.put("userId", userId);
				params.put("secretKey", secretKey);
				new UserInfoLoader(PersonInfoActivity.this).fetchUserInfo(1, params, new UserInfoLoadListener(PersonInfoActivity.this));
			}
	}

	void showUserInfo(User user) {
		// addressDb must be set before the place rows are filled, because getFullRegionName looks
		// names up in it.
		addressDb=XUtilsUnit.storeInLoc(this, "address.db");
		if (user.getUserName()==null||user.getUserName().length()==0) {
			nameText.setText("未填写");
		} else {
			nameText.setText(user.getUserName());
		}
		if (user.getUserEmail()==null||user.getUserEmail().length()==0) {
			mailText.setText("未填写");
		} else {
			mailText.setText(user.getUserEmail());
		}
		if (user.getUserBirthTime()==null||user.getUserBirthTime().length()==0) {
			ageText.setText("未填写");
		} else {
			ageText.setText(String.valueOf(DateUtils.parseTimeMillsToInt(user.getUserBirthTime())));
		}
		// Only 1 and 0 are mapped to a label, so any other gender code leaves the text unchanged.
		if (1 == (user.getUserGender())) {
			sexText.setText("男");
		}else if(user.getUserGender()==0){
			sexText.setText("女");
		}
		
		// The province id must be non-empty, while the city and district ids only need to be
		// non-null. An empty city or district simply shortens the name that is built.
		if(user.getUserBirthProvinceId()==null||user.getUserBirthProvinceId().length()==0||user.getUserBirthCityId()==null||user.getUserBirthDistId()==null){
			birthplaceText.setText("未填写");
		}else{
			birthplaceText.setText(getFullRegionName(user.getUserBirthProvinceId(), user.getUserBirthCityId(), user.getUserBirthDistId()));
		}
		if(user.getUserLiveProvinceId()==null||user.getUserLiveProvinceId().length()==0||user.getUserLiveCityId()==null||user.getUserLiveDistId()==null){
			livePlaceText.setText("未填写");
		}else{
			livePlaceText.setText(getFullRegionName(user.getUserLiveProvinceId(), user.getUserLiveCityId(), user.getUserLiveDistId()));	
		}
		if (user.getUserDegree()==null||user.getUserDegree().length()==0) {
			schoolingText.setText("未填写");
		} else {
			schoolingText.setText(user.getUserDegree());
		}	
		if (user.getUserOccupation()==null||user.getUserOccupation().length()==0) {
			jobText.setText("未填写");
		} else {
			jobText.setText(user.getUserOccupation());
		}
		if (user.getUserMonthlyIncome()==null||user.getUserMonthlyIncome().length()==0) {
			incomeText.setText("未填写");
		} else {
			incomeText.setText(user.getUserMonthlyIncome());
		}
		loginDaysText.setText(String.valueOf(user.getContinueSignDays()));
		Resources res=getResources();
		// Resource 0 is decoded first and is the fallback when the saved index is -1 and the user
		// has no avatar URL.
		Bitmap avatarBitmap=BitmapFactory.decodeResource(res, PotraitChooseActivity.portraitResIds[0]);
		// The stored index decides the source: a real index shows that resource, and -1 loads the
		// avatar URL through BitmapLoader.
		portraitIndex=(Integer)(SharePreferencesUtil.Read(PersonInfoActivity.this, "potrait_loc").get("p_loc"));
		LogUtils.e("pp--", "----pi-----"+portraitIndex);
		if(portraitIndex!=-1){
			avatarBitmap=BitmapFactory.decodeResource(res, PotraitChooseActivity.portraitResIds[portraitIndex]);
			portraitImage.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmapFromNet(avatarBitmap)));
			portraitImage.getBackground().setAlpha(0);
			portraitImage.setImageBitmap(Util.toRoundBitmapFromNet(avatarBitmap));
		}else if(user.getUserAvatarUrl()!=null){
			BitmapLoader.loadBitmap(user.getUserAvatarUrl(), new AvatarBitmapCallback(this));
		}else{
			portraitImage.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmapFromNet(avatarBitmap)));
			portraitImage.getBackground().setAlpha(0);
			portraitImage.setImageBitmap(Util.toRoundBitmapFromNet(avatarBitmap));
		}
	}

	/**
	 * The names are joined with no separator. With an empty or null city only the province name is
	 * returned, and with an empty or null district only province plus city. Every lookup uses
	 * addressDb, which showUserInfo sets.
	 */
	public String getFullRegionName(String provinceId,String cityId,String districtId){
		String regionProvince="";
		String regionCity="";
		String regionDistrict="";
		String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
		String dbPath = sdRoot + "/juhui/db";
		regionDb = DbUtils.create(PersonInfoActivity.this, dbPath, "address.db");
		regionProvince = XUtilsUnit.getRegionNameById(addressDb, provinceId);
		if (cityId == null || cityId.equals("")) {
			regionCity = "";
			regionDistrict = "";
		} else {
			regionCity = XUtilsUnit.getRegionNameById(addressDb, cityId);
			if (districtId == null || districtId.equals("")) {
				regionDistrict = "";
			} else {
				regionDistrict = XUtilsUnit.getRegionNameById(addressDb, districtId);
			}
		}
		return ""+regionProvince+regionCity+regionDistrict;
	}
	
}
