/*
 * Lets the user pick an avatar from a grid of 30 bundled drawables. Tapping a cell stores its
 * position through ShareUtils and returns it to the caller under "p_index" with result code 55.
 * The back button and the back key both finish with the same slide animation. Analytics resume and
 * pause calls wrap the screen's visible lifetime.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.ResourceImageAdapter;
import com.symevik.juhui.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;

public class PotraitChooseActivity extends Activity {
	//本地头像资源
	public static int[] portraitResIds = {
			R.drawable.p1,R.drawable.p2,R.drawable.p3,R.drawable.p4,R.drawable.p5,R.drawable.p6,R.drawable.p7,R.drawable.p8,
			R.drawable.p9,R.drawable.p10,R.drawable.p11,R.drawable.p12,R.drawable.p13,R.drawable.p14,R.drawable.p15,R.drawable.p16,
			R.drawable.p17,R.drawable.p18,R.drawable.p19,R.drawable.p20,R.drawable.p21,R.drawable.p22,R.drawable.p23,R.drawable.p24,
			R.drawable.p25,R.drawable.p26,R.drawable.p27,R.drawable.p28,R.drawable.p29,R.drawable.p30
	};
	GridView gridView;
	ResourceImageAdapter gridAdapter;
	
	private TextView backButton; //返回键
	private TextView titleText;
	private TextView sendButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_potrait_choose);
		findViews();
		initViews();
	}
	
	private void findViews(){
		backButton = (TextView) this.findViewById(R.id.tv_back);
		titleText = (TextView) this.findViewById(R.id.tv_content);
		sendButton = (TextView) this.findViewById(R.id.tv_send);
		gridView = (GridView) this.findViewById(R.id.grad_view);
	}
	private void initViews(){
		backButton.setOnClickListener(new BackClickListener());
		titleText.setText("头像选择页面");
		sendButton.setVisibility(View.INVISIBLE);
		//初始化
		gridAdapter = new ResourceImageAdapter(portraitResIds, PotraitChooseActivity.this);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener());
	}
	
	public class BackClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			PotraitChooseActivity.this.finish();
			// Set right after finish so the closing slide animation applies to this exit.
			overridePendingTransition(R.anim.right_in,R.anim.left_out);
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			overridePendingTransition(R.anim.right_in,R.anim.left_out);
			break;
		}
		return true;
	}
	
	public class GridItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			//保存
			ShareUtils.savePotraitInLoc(PotraitChooseActivity.this, position);
			Intent intent = new Intent();
			intent.putExtra("p_index", position);
			setResult(55,intent);
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
