/*
 * Shows a full-screen native splash ad, then hands control to the main activity through
 * SplashManager. onCreate reads the app id, code id and an ADParam from the launching Intent,
 * fixes the orientation, and leaves at once if either id is missing. Otherwise it requests one
 * native ad sized for the orientation, puts its first image into the portrait or landscape view,
 * and registers the root layout for clicks and impressions, reporting each through
 * ADManager.onADTJ. A countdown view, started by the handler one second after onCreate, leads to
 * the main activity when it finishes or is tapped, and the isIn flag guards that exit.
 */
package com.norneVio.ADAgents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.HeadlineNativeAD.TTCountDownView;
import com.norneVio.SplashManager;
import com.norneVio.utils.NormalLoadPictrue;
import com.libVigame.VigameLoader;

import java.util.List;

/**
 * Each exit path in this class ends in finish(), preceded by SplashManager.onEnterMainActivity,
 * either directly or through enterMainActivity.
 */
public class HeadlineNativeSplashActivity extends Activity {
    private static final String TAG = "HeadlineNativeSplash";
    /**
     * Both ids are overwritten from the Intent extras in onCreate and become null if an extra is
     * absent, so the emptiness check tests for null first.
     */
    private String APPID = "";
    private String splashADId = "";

    private RelativeLayout rootContainer;
    private ImageView imgAppIcon;
    private ImageView imgLandscape;
    private ImageView imgVertical;
    private ImageView imgCheck;
    private TextView appName;
    private TTCountDownView count_down_view;//自定义倒计时view
    private RelativeLayout tt_native_splash_bg;
    /**
     * Chooses the requested orientation, the accepted image size and which image view receives the
     * ad bitmap.
     */
    private boolean screenPortrait;
    /**
     * Null when the Intent has no adparam extra.
     */
    private ADParam mADParam =null;

    /**
     * Set by the countdown finish, by a tap on the countdown view and by entering the main activity,
     * so the main activity is entered once even if several happen.
     */
    private boolean isIn = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, since Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent ret = getIntent();
        APPID = ret.getStringExtra("appid");
        splashADId = ret.getStringExtra("code");
        mADParam =(ADParam)ret.getSerializableExtra("adparam");
        screenPortrait= VigameLoader.isScreenPortrait();
        if (screenPortrait){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tt_native_splash);
        tt_native_splash_bg = findViewById(R.id.tt_native_splash_bg);
        rootContainer = findViewById(R.id.tt_root_view);
        count_down_view = findViewById(R.id.countDownView);
        imgLandscape = findViewById(R.id.img_landscape_big);
        imgVertical = findViewById(R.id.img_vertical_big);
        imgCheck = findViewById(R.id.img_check_immediately);
        imgAppIcon = findViewById(R.id.img_app_icon);
        appName = findViewById(R.id.tv_app_name);

        // Finishing the countdown closes the param before leaving, while the load-failure paths
        // leave without closing it.
        count_down_view.setCountDownTimerListener(new TTCountDownView.CountDownTimerListener() {
            public void onStartCount() {
                Log.d(TAG, "Start time Count");
            }
            public void onFinishCount() {
                Log.d(TAG, "Countdown time finish");
                if (!isIn) {
                    isIn = true;
                    if(mADParam!=null)
                        mADParam.setStatusClosed();
                    enterMainActivity();
                }
            }
        });

        clickEvent();

        Log.i(TAG, "appId=" + APPID+" codeId="+splashADId);
        // With no ids the activity exits before any ad request, and the delayed countdown message
        // at the end of onCreate is never posted.
        if (APPID == null || APPID.length() == 0 || splashADId == null || splashADId.length() == 0) {
            Log.d(TAG,"APPID == null || APPID.length() == 0 || splashADId == null || splashADId.length() == 0");
            SplashManager.getInstance().onEnterMainActivity(this);
            if(mADParam!=null){
                mADParam.setStatusClosed();
            }
            finish();
            return;
        }
        //初始化api
        ADHeadLineAPI.getInstance().init(this, APPID);

        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative;
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot;
        // Portrait asks for a square 690x690 image; landscape asks for 690x388, close to 16:9 (690
        // * 9 / 16 = 388.1).
        int adWidth;
        int adHeight;
        if (screenPortrait) {
            adWidth=690;
            adHeight=adWidth;
            adSlot = new AdSlot.Builder()
                    .setCodeId(splashADId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(adWidth, adHeight)
                    .setNativeAdType(2)
                    .build();
        } else {
            adWidth=690;
            adHeight=388;
            adSlot = new AdSlot.Builder()
                    .setCodeId(splashADId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(adWidth, adHeight)
                    .setNativeAdType(2)
                    .build();
        }

        // Creates the native-ad requester bound to this activity; the API init above has to run
        // first.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A failed request ends the splash and reports 0,0, where a successful load
                // reports 0,1.
                Log.e(TAG, "load natvie splash Ad error.Msg="+msg);
                enterMainActivity();
                if(mADParam!=null){
                    ADManager.getInstance().onADTJ(mADParam, 0, 0);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad in the list is used, and an empty list or a null first entry
                // ends the splash at once.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    Log.e(TAG, "Ad data is null");
                    enterMainActivity();
                    return;
                }else {
                    Log.i(TAG, "natvie splash Ad load success");
                    ADManager.getInstance().onADTJ(mADParam, 0, 1);
                }
                final TTNativeAd ad = ads.get(0);
                // The image is fetched only when the first image has a URL; without one, the
                // default background stays visible while the ad is still registered for
                // interaction.
                if (ad.getImageList() != null && ad.getImageList().size() > 0 && ad.getImageList().get(0).getImageUrl() != null) {
                    //通过加载网络图片填充图片
                    NormalLoadPictrue mNormalLoadPictrue =new NormalLoadPictrue();
                    mNormalLoadPictrue.getPicture(ad.getImageList().get(0).getImageUrl(),new NormalLoadPictrue.PicLoadListener() {
                        @Override
                        public void onLoaded(Bitmap bitmap) {
                            // Portrait also shows the "check now" button, the app icon and the app
                            // name; landscape shows only the large image.
                            if(screenPortrait){
                                imgVertical.setImageBitmap(bitmap);
                                //显示立即查看与应用名称数据
                                imgCheck.setVisibility(View.VISIBLE);
                                imgAppIcon.setImageBitmap(getAppIconBitmap());
                                appName.setText(getAppName());
                            }else{
                                imgLandscape.setImageBitmap(bitmap);
                            }
                            //隐藏默认背景
                            tt_native_splash_bg.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onFail() {
                            Log.e(TAG, "Ad picture is null");
                            // A failed picture download ends the splash even though the ad itself
                            // loaded.
                            enterMainActivity();
                        }
                    });
                }
                //可以被点击的view, 点击后进行打开详情页等操作
                ad.registerViewForInteraction(rootContainer, rootContainer, new TTNativeAd.AdInteractionListener() {
                    // onAdClicked and onAdCreativeClick do the same thing, so a click on any
                    // registered view counts once per callback fired.
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if(mADParam!=null){
                            mADParam.onClicked();
                            ADManager.getInstance().onADTJ(mADParam, 2, 1);
                        }
                    }
                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if(mADParam!=null){
                            mADParam.onClicked();
                            ADManager.getInstance().onADTJ(mADParam, 2, 1);
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        // The impression marks the param as opened and reports 1,1.
                        if(mADParam!=null){
                            mADParam.openSuccess();
                            ADManager.getInstance().onADTJ(mADParam, 1, 1);
                        }
                    }
                });
            }
        });

        //延迟1秒开始倒计时
        handler.sendEmptyMessageDelayed(0,1000);
    }

    /**
     * Sets isIn but does not close the param; callers that need that do it first.
     */
    private void enterMainActivity() {
        isIn = true;
        // SplashManager is told before finish() so it can start or resume the main activity from
        // this context.
        SplashManager.getInstance().onEnterMainActivity(HeadlineNativeSplashActivity.this);
        finish();
    }

    /**
     * Lets the user skip by tapping the countdown. isIn stops a tap and a countdown finish from
     * both leaving.
     */
    public void clickEvent(){
        count_down_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isIn) {
                    isIn = true;
                    if(mADParam!=null){
                        mADParam.setStatusClosed();
                    }
                    enterMainActivity();
                }
            }
        });

    }

    /**
     * Created during construction on the UI thread, so its messages run on the main looper and may
     * touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // bringToFront keeps the countdown drawn above the ad images that are filled in later.
            count_down_view.start();
            count_down_view.bringToFront();
        }
    };

    /**
     * Returning true consumes Back, so the splash can only be left through the countdown or the ad
     * paths.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    //填充应用的icon
    private Bitmap getAppIconBitmap() {
        // The icon is cast to BitmapDrawable, so the application icon must be a bitmap resource
        // for this to return.
        ApplicationInfo info = null;
        PackageManager pm = null;
        try {
            pm = getPackageManager();
            info = pm.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ((BitmapDrawable) pm.getApplicationIcon(info)).getBitmap();
    }

    //填充应用相关的文本信息。
    private String getAppName() {
        // Returns the manifest label of this app's own package, shown beside the icon in portrait.
        ApplicationInfo info = null;
        PackageManager pm = null;
        try {
            pm = getPackageManager();
            info = pm.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pm.getApplicationLabel(info).toString();
    }
}
