/*
 * Shows the about screen with the installed version, a rating entry, a way back to the intro
 * screen and an update check. onCreate reads the package info and the stored userId and secretKey,
 * then binds the views and registers this activity as their click listener. onClick routes the
 * taps. The update check sends the stored credentials through VersionLoader and passes its outcome
 * to UpdateCheckListener, which is given this activity. The public dialog methods share one dialog
 * field so that only one of their dialogs is up at a time.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.symevik.juhui.R;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.VersionLoader;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.ShareUtils;

import com.umeng.analytics.MobclickAgent;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends Activity implements View.OnClickListener {
    private TextView backButton;
    private TextView contentText;
    private TextView versionText;
    private LinearLayout giveScoreLayout;
    private LinearLayout welcomeLayout;
    private LinearLayout updateLayout;
    private ImageView collectView;
    private ImageView shareView;
    Context context;
    private String userId;
    private String secretKey;
    /**
     * Holds the last dialog built by either show method; both skip building a new one while this
     * one is still showing.
     */
    private AlertDialog dialog;
    private TextView appNameText;
    private TextView describeText;
    private TextView giveScoreText;
    private TextView welcomeText;
    private TextView versionCheckText;
    PackageInfo packageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar has to be removed before setContentView adds content, or the framework
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        context = this;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Credentials are read once here, and the update check later sends these cached values, so
        // a change to the stored preferences is not seen until the activity is created again.
        userId = (String) SharePreferencesUtil.Read(context, "uId").get("userId");
        secretKey = (String) SharePreferencesUtil.Read(context, "ScretKey").get("sk");
        initViews();
        setupViews();
        // Name and code are joined with nothing between them, e.g. versionName "1.2" and
        // versionCode 5 display as "1.25".
        versionText.setText(packageInfo.versionName + packageInfo.versionCode);
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.tv_back);
        contentText = (TextView) findViewById(R.id.tv_content);
        versionText = (TextView) findViewById(R.id.tv_version);
        giveScoreLayout = (LinearLayout) findViewById(R.id.lay_give_score);
        welcomeLayout = (LinearLayout) findViewById(R.id.lay_to_welcome);
        updateLayout = (LinearLayout) findViewById(R.id.lay_update_version);
        collectView = (ImageView) findViewById(R.id.collect);
        shareView = (ImageView) findViewById(R.id.share);
        appNameText = (TextView) findViewById(R.id.tv_appname);
        describeText = (TextView) findViewById(R.id.tv_describ);
        giveScoreText = (TextView) findViewById(R.id.tv_give_score);
        welcomeText = (TextView) findViewById(R.id.tv_welcome);
        versionCheckText = (TextView) findViewById(R.id.tv_version_check);
    }

    private void setupViews() {
        // INVISIBLE hides the shared header's collect and share icons but keeps their space in the
        // layout.
        collectView.setVisibility(View.INVISIBLE);
        shareView.setVisibility(View.INVISIBLE);
        backButton.setTypeface(MyApplication.fontTypeface);
        contentText.setTypeface(MyApplication.fontTypeface);
        contentText.setText(getResources().getString(R.string.str_about_us));
        appNameText.setTypeface(MyApplication.fontTypeface);
        versionText.setTypeface(MyApplication.fontTypeface);
        describeText.setTypeface(MyApplication.fontTypeface);
        giveScoreText.setTypeface(MyApplication.fontTypeface);
        welcomeText.setTypeface(MyApplication.fontTypeface);
        versionCheckText.setTypeface(MyApplication.fontTypeface);
        // Only these four views report to onClick; the other text views only get the shared
        // typeface.
        giveScoreLayout.setOnClickListener(this);
        welcomeLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.lay_give_score:
                // The rating entry only shows a toast.
                MyToastUtils.toastShow(AboutUsActivity.this,"尚未开启该功能",20.0F,Toast.LENGTH_SHORT);
                break;
            case R.id.lay_to_welcome:
                // Sets the saved first-enter value to 0 before opening DurationActivity, and
                // passes isCanToLogin as false in the intent.
                ShareUtils.saveIsFirstEnter(this, 0);
                Intent intent = new Intent(this, DurationActivity.class);
                intent.putExtra("isCanToLogin", false);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.lay_update_version:
                // The credentials go in exactly as read in onCreate, null included when nothing
                // was stored.
                Map<String, String> map = new HashMap<>();
                map.put("userId", userId);
                map.put("secretKey", secretKey);
                VersionLoader.loadVersion(map, new UpdateCheckListener(this));
                break;
            default:
                break;
        }
    }

    public void showLatestVersionDialog() {
        // A fresh dialog is built only when none exists or the last one is closed, so a second
        // call while a dialog is up shows nothing.
        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("该版本已经是最新版本，请尽情体验！");
            // A null listener means the button only dismisses the dialog.
            builder.setNegativeButton("退出", null);
            dialog = builder.create();
            dialog.show();
        }
    }

    public void showUpdateDialog(final VersionLoader.VersionInfo updateInfo) {
        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("更新提示");
            // The message text comes from the version info's phone field.
            builder.setMessage(updateInfo.getPhone());
            // The button that starts at once carries updateInfo to its listener, while the later
            // button gets only this activity.
            builder.setNegativeButton("马上体验", new AboutUsDialogClickListener(this, updateInfo));
            builder.setPositiveButton("以后下载", new AboutUsDialogClickListener2(this));
            dialog = builder.create();
            dialog.show();
        }
    }

    public void downloadApk(final VersionLoader.VersionInfo updateInfo) {
        HttpUtils utils = new HttpUtils();
        final ProgressDialog progressDialog = new ProgressDialog(context);
        // The URL is the info's remark, and the file is named after the version code; e.g. code 12
        // saves as APP_STORAGE_DIR/12. The progress dialog is handed to the callback, not shown
        // here.
        utils.download(updateInfo.getRemark(), ApiConstants.APP_STORAGE_DIR + "/" + fileNameOf(String.valueOf(updateInfo.getCode())),
                new AboutUsDownloadCallback(this, progressDialog, updateInfo));
    }

    /**
     * Keeps only the last path segment: "a/b/c" yields "c", and a plain name comes back unchanged.
     */
    private static String fileNameOf(String name) {
        return new File(name).getName();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng session calls are paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
