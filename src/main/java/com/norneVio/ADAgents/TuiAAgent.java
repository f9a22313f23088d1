/*
 * Ad agent that serves interstitials through the external Ad object; its banner, splash, video and
 * offer-wall methods do nothing. init creates a record store and reports initialisation finished;
 * loadAdSource stores the app id, app key, device id and click limit. loadIntersitial builds the
 * Ad and a full-screen overlay with a close button the first time it runs after mAppid is set, and
 * then marks the param loaded. openIntersitial shows the overlay and the ad, and either the close
 * button or the Ad close callback hides the overlay and closes the shown param.
 */
package com.norneVio.ADAgents;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norneVio.ADManagerNative;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseADAgent;
import com.tuia.ad.Ad;
import com.tuia.ad.AdCallBack;

public class TuiAAgent extends BaseADAgent {
	public static final String AGENTNAME = "TuiA";
	private static final String TAG = "TuiAAgent";
	/**
	 * These start empty, and loadIntersitial tests mAppid, so no Ad is built before loadAdSource
	 * has run with a non-empty app id.
	 */
	String appkey="";
	String mAppid="";
	String deviceId="";
	private Button	ADCloseButton;
	private Ad		ad;
	private LinearLayout ADlinearLayout;
	private int clickLimit;

	/**
	 * openADParam is the last param shown and the one that both close paths mark closed;
	 * loadADParam is only checked for null in openIntersitial.
	 */
	private ADParam openADParam;
	private ADParam loadADParam;
	private ADAgentRecord mADRecord;


	@Override
	public String getAgentName() {
		return AGENTNAME;
	}

	@Override
	public boolean init(Activity context) {
		super.init(context);
		mADRecord = new ADAgentRecord(context, "ADPrefsFileTuiA");
        // Reports init finished immediately, since no SDK setup happens here.
        onInitFinish();
		return true;
	}

	@Override
	public void loadAdSource(ADSourceParam adSourceParam) {
		Log.e(TAG, "loadAdSource");
		//推啊参数初始化
		mAppid=adSourceParam.getAppId();
		appkey = adSourceParam.getAppKey();
		// The device id is read at source-load time. It is empty when READ_PHONE_STATE is not
		// granted or the device gives none.
		deviceId = getDeviceId(mActivity);
		clickLimit = ADManagerNative.getClickLimitNum();
	}
	/**
	 * Never returns null: a missing permission, a null id or a SecurityException all yield "".
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

		} else {
			try {
				String deviceId = tm.getDeviceId();
				return deviceId == null ? "" : deviceId;
			} catch (SecurityException e) {
			}
		}
		return "";
	}



	@Override
	public void loadBanner(ADParam adParam) {

	}

	@Override
	public void openBanner(ADParam adParam) {

	}

	@Override
	public void closeBanner(ADParam adParam) {

	}

	@Override
	public void loadSplash(ADParam adParam) {

	}

	@Override
	public void openSplash(ADParam adParam) {

	}

	@Override
	public void loadIntersitial(ADParam adParam) {
		Log.e(TAG, "loadIntersitial adParam.getid=" + adParam.getId());
		String id = adParam.getCode();
		//初始化推啊的广告
		if (mAppid.length() > 0&&ad==null) {
					ad = new Ad(appkey, id, deviceId);
					ADlinearLayout = new LinearLayout(mActivity);
					ADCloseButton = new Button(mActivity);
					// Looks up the platform's btn_close drawable by name; if it is not found the
					// id is 0, and setBackgroundResource(0) leaves the button without a
					// background.
					int resId = mActivity.getResources().getIdentifier("btn_close", "drawable", "android");
					ADCloseButton.setBackgroundResource(resId);
					ViewGroup.LayoutParams closeButtonParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					ADCloseButton.setLayoutParams(closeButtonParams);
					LinearLayout.LayoutParams overlayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					// Overlay and button stay hidden until openIntersitial.
					ADlinearLayout.setVisibility(View.GONE);
					ADCloseButton.setVisibility(View.GONE);
					ADCloseButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (openADParam!=null){
								ADlinearLayout.setVisibility(View.GONE);
								ADCloseButton.setVisibility(View.GONE);
								openADParam.setStatusClosed();
								Log.e(TAG, "Closed openADParam.getid=" + openADParam.getId());
							}
						}

					});
					// Ad-side close hides the same overlay as the close button and closes
					// whichever param was last opened.
					ad.setCallBack(new AdCallBack() {
						public void close() {
							if (ADlinearLayout!=null){
								ADlinearLayout.setVisibility(View.GONE);
								ADCloseButton.setVisibility(View.GONE);
								if (openADParam!=null){
									openADParam.setStatusClosed();
									Log.e(TAG, "AdCallBack openADParam.getid=" + openADParam.getId());
								}
							}
						}
					});

					ADlinearLayout.setLayoutParams(overlayParams);
					ADlinearLayout.addView(ADCloseButton);
					// Adds the overlay on top of the activity's existing content at full size.
					mActivity.addContentView(ADlinearLayout, overlayParams);

					ad.init(mActivity, ADlinearLayout);
		}


				// The param is marked loaded on every call, including when mAppid is empty and no
				// Ad exists; openIntersitial then calls openFail because ad is null.
				adParam.setStatusLoadSuccess();
				loadADParam=adParam;




	}

	@Override
	public void openIntersitial(ADParam adParam) {
		Log.e(TAG, "openIntersitial adParam.getid=" + adParam.getId());
		// Showing needs both an earlier load and a built Ad; otherwise the param fails to open.
		if (loadADParam!=null && ad!=null){
			ADlinearLayout.setVisibility(View.VISIBLE);
			ADCloseButton.setVisibility(View.VISIBLE);
			ad.show();
			openADParam=adParam;
			openADParam.openSuccess();

		}else{
			adParam.openFail();
		}

	}

	@Override
	public void closeIntersitial(ADParam adParam) {
		// Only logs; the overlay is closed by its button or by the Ad callback.
		Log.e(TAG, "closeIntersitial adParam.getid=" + adParam.getId());
	}

	@Override
	public void loadVideo(ADParam adParam) {

	}

	@Override
	public void openVideo(ADParam adParam) {

	}

	@Override
	public void closeVideo(ADParam adParam) {

	}

	@Override
	public void loadOfferWall(ADParam adParam) {

	}

	@Override
	public void openOfferWall(ADParam adParam) {

	}
}
