/*
 * Collects what is needed to enter a prize draw, checks it, and sends the draw request. onCreate
 * reads the credentials and phone from shared preferences and the prize details from intent
 * extras. For score prizes (prizeType 1) it also fetches the user's score balance and watches the
 * count field; for free prizes the count is fixed at "0". A delivery address comes from the
 * default-address request or from the address list screen through onActivityResult, which stores
 * addressId and shows the address block. On commit, checkInput must pass before the request goes
 * to the score or the free draw endpoint, each with its own listener.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.DefaultAddressRequester;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.network.ScoreBalanceLoader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class LuckyCommitActivity extends Activity implements OnClickListener {
	private TextView backView;
	private TextView contentView;
	private TextView sendView;
	private TextView titleView;
	private TextView scoreNeedsView;
	EditText luckyNumEdit;
	private LinearLayout addressLayout;
	private LinearLayout picNumLayout;
	TextView paySumView;
	Button commitButton;
	private TextView phoneView;//手机
	RelativeLayout addressContainer;//放置收货地址的部分
	TextView areaNameView;
	TextView areaDetailView;
	TextView personNameView;
	TextView personPhoneView;
	String userId;
	private String secretKey;
	private String prizeId;
	String prizeTitle;
	/**
	 * Score cost of one draw, from the "per" extra; it is 0 when the extra is absent.
	 */
	int scorePerDraw;
	int drawCount;
	/**
	 * Set to drawCount times scorePerDraw when the count area is tapped; for example, 3 draws at
	 * 20 each gives 60. checkInput compares it with userScore.
	 */
	int totalScoreNeeded;
	String phone = "";
	/**
	 * Empty means no address has been chosen yet; checkInput refuses to commit while it is empty.
	 */
	String addressId = "";
	Context context;
	private int leftNum;
	double userScore;
	private int prizeType;
	DbUtils dbManager;
	/**
	 * Built when the field is initialised, but attached to the count field only for score prizes.
	 */
	private TextWatcher amountWatcher = new AmountTextWatcher(this);
	private TextView snSuffixView;
	private TextView numView;
	private TextView etSuffixView;
	private TextView totalScoreView;
	private TextView paySuffixView;
	private TextView phonePrefixView;
	private TextView receiveAddView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky_commit);
		// context must be set before initDatabase, because DbUtils.create receives it.
		context = this;
		initDatabase();
		userId = (String) SharePreferencesUtil.Read(LuckyCommitActivity.this,"uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(LuckyCommitActivity.this,"ScretKey").get("sk");
		scorePerDraw = getIntent().getIntExtra("per", 0);
		prizeTitle = getIntent().getStringExtra("prizeTitle");
		prizeType = getIntent().getIntExtra("prizeType", 0);
		prizeId = getIntent().getStringExtra("prizeId");
		phone = (String) SharePreferencesUtil.Read(context, "phone").get("ph");
		initViews();
		setupViews();
		// Only score prizes load a balance and react to edits of the count; a free prize gets a
		// count field that cannot take focus and shows "0".
		if (prizeType == 1) {
			loadScoreBalance();
			luckyNumEdit.addTextChangedListener(amountWatcher);
		} else {
			luckyNumEdit.setFocusable(false);
			luckyNumEdit.setText("0");
		}
		// Runs for both prize types, so an address can be ready without opening the address list.
		loadDefaultAddress();	
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		titleView = (TextView) findViewById(R.id.tv_lucky_tt);
		scoreNeedsView = (TextView) findViewById(R.id.tv_score_needs);
		paySumView = (TextView) findViewById(R.id.tv_pay_sum);
		phoneView = (TextView) findViewById(R.id.tv_bind_phone);
		areaNameView = (TextView) findViewById(R.id.tv_area_name);
		areaDetailView = (TextView) findViewById(R.id.tv_area_detail);
		personNameView = (TextView) findViewById(R.id.tv_person_name);
		personPhoneView = (TextView) findViewById(R.id.tv_person_phone);
		addressLayout = (LinearLayout) findViewById(R.id.layout_address);
		picNumLayout = (LinearLayout) findViewById(R.id.lay_pic_num);
		luckyNumEdit = (EditText) findViewById(R.id.et_lucky_num);
		commitButton = (Button) findViewById(R.id.btn_lucky_commit);
		addressContainer = (RelativeLayout) findViewById(R.id.lay_show_address);
		snSuffixView = (TextView) findViewById(R.id.tv_sn_suf);
		numView = (TextView) findViewById(R.id.tv_num);
		etSuffixView = (TextView) findViewById(R.id.tv_et_suf);
		totalScoreView = (TextView) findViewById(R.id.tv_n_score_all);
		paySuffixView = (TextView) findViewById(R.id.tv_pay_suf);
		phonePrefixView = (TextView) findViewById(R.id.tv_phone_pre);
		receiveAddView = (TextView) findViewById(R.id.tv_rec_add);
	}

	private void setupViews() {
		backView.setTypeface(MyApplication.fontTypeface); // 加载字体
		contentView.setTypeface(MyApplication.fontTypeface); 
		contentView.setText(getResources().getString(R.string.lucky_commit));
		titleView.setTypeface(MyApplication.fontTypeface);
		scoreNeedsView.setTypeface(MyApplication.fontTypeface);
		snSuffixView.setTypeface(MyApplication.fontTypeface);
		numView.setTypeface(MyApplication.fontTypeface);
		luckyNumEdit.setTypeface(MyApplication.fontTypeface);
		etSuffixView.setTypeface(MyApplication.fontTypeface);
		totalScoreView.setTypeface(MyApplication.fontTypeface);
		paySumView.setTypeface(MyApplication.fontTypeface);
		paySuffixView.setTypeface(MyApplication.fontTypeface);
		phonePrefixView.setTypeface(MyApplication.fontTypeface);
		phoneView.setTypeface(MyApplication.fontTypeface);
		receiveAddView.setTypeface(MyApplication.fontTypeface);
		areaNameView.setTypeface(MyApplication.fontTypeface);
		areaDetailView.setTypeface(MyApplication.fontTypeface);
		personNameView.setTypeface(MyApplication.fontTypeface);
		personPhoneView.setTypeface(MyApplication.fontTypeface);
		commitButton.setTypeface(MyApplication.fontTypeface);
		
		sendView.setVisibility(View.INVISIBLE);
		titleView.setText(prizeTitle);
		scoreNeedsView.setText(scorePerDraw + "");
		// Masks the number read from preferences; maskPhone needs at least 3 characters.
		phoneView.setText(maskPhone(phone));
		commitButton.setClickable(true);

		backView.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		picNumLayout.setOnClickListener(this);
	}

	private void loadDefaultAddress() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		DefaultAddressRequester loader = new DefaultAddressRequester(context);
		loader.loadDefaultAddress(params, new LuckyAddressListener(this));
	}

	/**
	 * Returns an empty string when the lookup throws DbException or finds no row.
	 */
	final String getRegionName(String regionId) {
		String regionName = "";
		try {

			// Takes the first row of the local region table whose region_id equals the given id.
			ZHLocationTable table = dbManager.findFirst(Selector.from(
					ZHLocationTable.class).where("region_id", "=", regionId));
			if (table != null) {
				regionName = table.getRegion_name();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return regionName;
	}

	public void loadScoreBalance() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		ScoreBalanceLoader loader = new ScoreBalanceLoader(this);
		loader.fetchScoreBalance(params, new LuckyScoreListener(this));
	}

	/**
	 * Replaces the characters at indexes 3 to 6 with four asterisks, so "12345678901" becomes
	 * "123****8901". A string of 3 to 6 characters has everything from index 3 replaced. A string
	 * shorter than 3 characters makes StringBuffer.replace throw StringIndexOutOfBoundsException.
	 */
	final String maskPhone(String phoneNumber) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(phoneNumber);
		buffer.replace(3, 7, "****");
		return buffer.toString();
	}
	
	public void initDatabase() {
		   // The address.db file sits in a juhui/db folder on external storage, and getRegionName
		   // reads from it.
		   dbManager = DbUtils.create(context,
				   Environment.getExternalStorageDirectory().getAbsolutePath()+"/juhui/db", 
				   "address.db");
	}
	
	/**
	 * Every check runs even after one fails, so each failing check shows its own toast, and valid
	 * stays true only when none fail.
	 */
	public boolean checkInput() {
		boolean valid = true;
		if (prizeType == 1) {
			if (totalScoreNeeded < userScore && totalScoreNeeded > 0 && leftNum >= drawCount) {

			}
			// For score prizes, an empty count or a count of zero is refused.
			if (luckyNumEdit.getText().toString().trim() == null || luckyNumEdit.getText().toString().trim().length() == 0 
					|| Integer.parseInt(luckyNumEdit.getText().toString().trim()) == 0) {
				MyToastUtils.toastShow(context,"请至少购买一份", 20, Toast.LENGTH_SHORT);
				valid = false;
			}
		}
		// Both a non-empty addressId and a visible address block are needed; onActivityResult sets
		// the two together.
		if (addressId.equals("")||addressContainer.getVisibility()==View.GONE) {
			MyToastUtils.toastShow(context,"请添加收货地址", 20, Toast.LENGTH_SHORT);
			valid = false;
		}
		// This check applies to both prize types and compares the last computed total with the
		// balance held in userScore.
		if (totalScoreNeeded > userScore) {
			MyToastUtils.toastShow(context, "您的积分不足", 20, Toast.LENGTH_SHORT);
			valid = false;
		}
		return valid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_address:
			// Request code 62 lets onActivityResult recognise the address picked in this list.
			Intent intent = new Intent(context, MyReceiveAddressList.class);
			intent.putExtra("from_ac", 1);
			startActivityForResult(intent, 62);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.lay_pic_num:
			// Clearing the field first means the text read back is normally empty, so drawCount
			// and totalScoreNeeded both drop to 0 and the count starts over.
			luckyNumEdit.setText("");
			String count = luckyNumEdit.getText().toString().trim();
			drawCount = count.length() == 0 ? 0 : Integer.parseInt(count);
			totalScoreNeeded = drawCount * scorePerDraw;
			break;
		case R.id.btn_lucky_commit:
			if (checkInput()) {
				// Disabled once the checks pass so a second tap cannot send the request again, until a refusal.
				commitButton.setClickable(false);
				if (prizeType==1) {
					// leftNum is read from the intent extra only at this point and defaults to 0.
					leftNum =getIntent().getIntExtra("leftNum", 0);
					Map<String, String> params = new HashMap<String, String>();
					params.put("userId", userId);
					params.put("secretKey", secretKey);
					params.put("prizeId", prizeId);
					// Only the score draw sends a count; the free draw in the else branch sends
					// only the credentials, prizeId and deliveryId.
					params.put("drawCount",drawCount+"");
					params.put("deliveryId",addressId);
					LogUtils.e("ff--", "-----score----ll---prizeId=" + prizeId + ", drawCount=" + drawCount + ", deliveryId=" + addressId);
					LuckyApi api=new LuckyApi(context,1);
					// The reply goes to LuckyCommitListener, which receives this activity.
					api.loadDrawNumber(params,"/prize/scoreDrawPrize",new LuckyCommitListener(this));
				}else{
					Map<String, String> params = new HashMap<String, String>();
					params.put("userId", userId);
					params.put("secretKey", secretKey);
					params.put("prizeId", prizeId);
					params.put("deliveryId",addressId);
					LuckyApi api=new LuckyApi(context,1);
					api.loadDrawNumber(params,"/prize/freeDrawPrize",new LuckyFreeListener(this));
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 62) {
			// Only result code 26 carries an address; any other result leaves the current address
			// unchanged.
			if (resultCode == 26) {
				addressContainer.setVisibility(View.VISIBLE);
				StringBuilder areaName = new StringBuilder();
				String provinceId = data.getStringExtra("provinceId");
				String cityId = data.getStringExtra("cityId");
				String destId = data.getStringExtra("destId");
				// Each id is resolved through the local region table; an unknown id gives an empty
				// name and simply drops out of the joined text.
				String provinceName = getRegionName(provinceId);
				String cityName = getRegionName(cityId);
				String destName = getRegionName(destId);
				// The names are joined with no separator, in the order of provinceId, cityId and
				// destId.
				areaName.append(provinceName).append(cityName).append(destName);
				areaNameView.setText(areaName.toString());
				areaDetailView.setText(data.getStringExtra("detail_area"));
				personNameView.setText(data.getStringExtra("p_name"));
				personPhoneView.setText(maskPhone(data.getStringExtra("p_phone")));
				// Set last; together with the now visible container, this lets checkInput accept
				// the address.
				addressId = data.getStringExtra("addressId");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen to the Umeng analytics agent; it pairs with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
