package com.dallefen.zkalljar;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdBannerView2;
import com.dallefen.zkalljar.ad.AdDialog;
import com.dallefen.zkalljar.ad.AdRequest;
import com.dallefen.zkalljar.ad.AdWebActivity;
import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.model.Label;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;
import com.dallefen.zkalljar.widget.WrapHeightListView;

import java.util.Collections;
import java.util.List;

/**
 * This screen shows up to eight shuffled banner slots, a draggable floating ad that opens a page
 * on tap, and an extra ad chosen by item type. Pressing back shows an interstitial.
 */
public class Zk_ClickAdActivity extends BaseActivity implements View.OnTouchListener
{
	String appKey;
	String adId;
	String deviceId;
	String userId;
	private Handler handler = new Handler();
	private int screenWidth;// 屏幕宽度
	private int screenHeight;// 屏幕高度
	private int downRawX;
	private int downRawY;
	
	/**
	 * loadCount counts only item loads that completed without an exception.
	 */
	int loadCount = 0;
	long lastLoadTime = 0;
	
	private RelativeLayout clickRoot;
	TextView adText;
	ImageView leftImage;
	private TextView closeText;
	
	RelativeLayout adContainer;// 点击广告容器
	private int pressRawX;
	private int pressRawY;
	
	ImageView clickImage;

	private AdDialog interstitialAd;
	
	private FightReceiver adReceiver;

	@Override
	public final int getLayoutId()
	{
		// The layout is found by name at run time, so renaming "zk_activity_clickad" in resources
		// makes this return no valid id.
		return ResourceUtils.getResourceId(this, "layout", "zk_activity_clickad");
	}

	WrapHeightListView adListView;
	
	Goods clickedAd;
	
	WallTask adData;
	RelativeLayout webContainer;
	WebView adWebView;
	
	private LinearLayout clickLayout1;
	private LinearLayout clickLayout2;
	private LinearLayout clickLayout3;
	private LinearLayout clickLayout4;
	private LinearLayout clickLayout5;
	private LinearLayout clickLayout6;
	private LinearLayout clickLayout7;
	private LinearLayout clickLayout8;
	
	private AdBannerView2 adBanner1, adBanner2, adBanner3, adBanner4, adBanner5, adBanner6, adBanner7, adBanner8;
	
	private List<Label> adItems;
	
	@Override
	public final void initView()
	{
		// The receiver listens only for the "cc.cc.fight" action and holds a reference to this
		// activity until onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cc.cc.fight");
        adReceiver = new FightReceiver(this);
        registerReceiver(adReceiver, intentFilter);
        
        // All views are looked up by resource name. A missing name in the layout makes the cast or
        // a later call fail.
        TextView backView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_back"));
		TextView titleView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_title"));
		clickLayout1 = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_ll1"));
		clickLayout2 = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_ll2"));
		clickLayout3 = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_ll3"));
		clickLayout4 = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_ll4"));
		clickLayout5 = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_ll5"));
		clickLayout6 = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_ll6"));
		clickLayout7 = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_ll7"));
		clickLayout8 = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_ll8"));
		adListView = (WrapHeightListView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_lv2"));
		clickImage = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_img"));
		webContainer = (RelativeLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_rl1"));

		this.deviceId = AppUtils.getDeviceId(this);
		this.appKey = PrefsUtils.getString(this, "appkey", "");
		this.adId = PrefsUtils.getString(this, "adid", "");
		this.userId = PrefsUtils.getString(this, "userid", "");

		titleView.setText("点击广告渠道");
		// The back text only closes this screen. It does not go through onKeyDown, so it shows no
		// interstitial.
		backView.setOnClickListener(new FinishOnClickListener(this));
		
		adContainer = (RelativeLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_rl"));
		leftImage = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_left"));
		closeText = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_close"));
		adText = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_click_gg"));
		
		// Dragging and tapping the floating ad both go through onTouch on this container.
		adContainer.setOnTouchListener(this);
		
		// The close text hides the floating ad view through its own listener, separate from the
		// drag and tap handling.
		closeText.setOnClickListener(new HideClickAdViewListener(this));

		// The screen size is read once, so the drag limits are fixed to the size at this moment.
		DisplayMetrics metric = getResources().getDisplayMetrics();
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		// This value is the lower limit used when clamping the floating ad during a drag.
		screenHeight = metric.heightPixels - 50; // 屏幕高度（像素） 
		
		// Both threads start only after every view lookup above, so they see the views already
		// assigned.
		startStatThread();
		startReportThread();
	}
    
	private void createAdViews()
	{
		adData = (WallTask) getIntent().getSerializableExtra("data");
		try
		{
			// If the intent carries no "data" extra, no banners are created and the layouts stay
			// empty.
			if (adData != null)
			{
				String adKey = "", adKey2 = "";
				adItems = adData.getTasks();
				
				// The shuffle reorders the list from the intent in place, so the item shown in
				// each slot changes from one load to the next.
				Collections.shuffle(adItems);
				
				// Only lists of 1 to 8 items create banners. An empty list, or one with more than
				// 8 items, adds no banner and leaves all eight layouts empty.
				if (adItems.size() == 1)
				{
					// Each banner key is the ad plan ID and API name joined by a comma. For example,
					// ad plan 3 and API name "a" give "3,a".
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad1Slot0Listener(this));
					clickLayout1.addView(adBanner1);
				}
				else if (adItems.size() == 2)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad2Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad2Slot1Listener(this));
					clickLayout2.addView(adBanner2);
				}
				else if (adItems.size() == 3)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad3Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad3Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad3Slot2Listener(this));
					clickLayout3.addView(adBanner3);
				}
				else if (adItems.size() == 4)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad4Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad4Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad4Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad4Slot3Listener(this));
					clickLayout4.addView(adBanner4);
				}
				else if (adItems.size() == 5)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					String adKey5 = adItems.get(4).getAdPlanId() + "," + adItems.get(4).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad5Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad5Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad5Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad5Slot3Listener(this));
					clickLayout4.addView(adBanner4);
					
					adBanner5 = new AdBannerView2(this, adKey5, "YOUR_APP_KEY", "5011");
					adBanner5.setListener(new Ad5Slot4Listener(this));
					clickLayout5.addView(adBanner5);
				}
				else if (adItems.size() == 6)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					String adKey5 = adItems.get(4).getAdPlanId() + "," + adItems.get(4).getApiName();
					String adKey6 = adItems.get(5).getAdPlanId() + "," + adItems.get(5).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad6Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad6Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad6Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad6Slot3Listener(this));
					clickLayout4.addView(adBanner4);
					
					adBanner5 = new AdBannerView2(this, adKey5, "YOUR_APP_KEY", "5011");
					adBanner5.setListener(new Ad6Slot4Listener(this));
					clickLayout5.addView(adBanner5);
					
					adBanner6 = new AdBannerView2(this, adKey6, "YOUR_APP_KEY", "5011");
					adBanner6.setListener(new Ad6Slot5Listener(this));
					clickLayout6.addView(adBanner6);
				}
				else if (adItems.size() == 7)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					String adKey5 = adItems.get(4).getAdPlanId() + "," + adItems.get(4).getApiName();
					String adKey6 = adItems.get(5).getAdPlanId() + "," + adItems.get(5).getApiName();
					String adKey7 = adItems.get(6).getAdPlanId() + "," + adItems.get(6).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad7Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad7Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad7Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad7Slot3Listener(this));
					clickLayout4.addView(adBanner4);
					
					adBanner5 = new AdBannerView2(this, adKey5, "YOUR_APP_KEY", "5011");
					adBanner5.setListener(new Ad7Slot4Listener(this));
					clickLayout5.addView(adBanner5);
					
					adBanner6 = new AdBannerView2(this, adKey6, "YOUR_APP_KEY", "5011");
					adBanner6.setListener(new Ad7Slot5Listener(this));
					clickLayout6.addView(adBanner6);
					
					adBanner7 = new AdBannerView2(this, adKey7, "YOUR_APP_KEY", "5011");
					adBanner7.setListener(new Ad7Slot6Listener(this));
					clickLayout7.addView(adBanner7);
				}
				else if (adItems.size() == 8)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					String adKey5 = adItems.get(4).getAdPlanId() + "," + adItems.get(4).getApiName();
					String adKey6 = adItems.get(5).getAdPlanId() + "," + adItems.get(5).getApiName();
					String adKey7 = adItems.get(6).getAdPlanId() + "," + adItems.get(6).getApiName();
					String adKey8 = adItems.get(7).getAdPlanId() + "," + adItems.get(7).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad8Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad8Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad8Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad8Slot3Listener(this));
					clickLayout4.addView(adBanner4);
					
					adBanner5 = new AdBannerView2(this, adKey5, "YOUR_APP_KEY", "5011");
					adBanner5.setListener(new Ad8Slot4Listener(this));
					clickLayout5.addView(adBanner5);
					
					adBanner6 = new AdBannerView2(this, adKey6, "YOUR_APP_KEY", "5011");
					adBanner6.setListener(new Ad8Slot5Listener(this));
					clickLayout6.addView(adBanner6);
					
					adBanner7 = new AdBannerView2(this, adKey7, "YOUR_APP_KEY", "5011");
					adBanner7.setListener(new Ad8Slot6Listener(this));
					clickLayout7.addView(adBanner7);
					
					adBanner8 = new AdBannerView2(this, adKey8, "YOUR_APP_KEY", "5011");
					adBanner8.setListener(new Ad8Slot7Listener(this));
					clickLayout8.addView(adBanner8);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public final void initData()
	{
		// This reads the same "data" extra as createAdViews and builds the same banner layout from
		// it, with its own shuffle.
		adData = (WallTask) getIntent().getSerializableExtra("data");
		try
		{
			if (adData != null)
			{
				String adKey = "", adKey2 = "";
				adItems = adData.getTasks();
				
				Collections.shuffle(adItems);
				
				// Banner N goes into layout N, and its listener class is chosen by both the list
				// size and the slot index. Adding a slot means adding a layout, a banner field and
				// a matching listener.
				if (adItems.size() == 1)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad1Slot0Listener(this));
					clickLayout1.addView(adBanner1);
				}
				else if (adItems.size() == 2)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad2Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad2Slot1Listener(this));
					clickLayout2.addView(adBanner2);
				}
				else if (adItems.size() == 3)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad3Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad3Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad3Slot2Listener(this));
					clickLayout3.addView(adBanner3);
				}
				else if (adItems.size() == 4)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad4Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad4Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad4Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad4Slot3Listener(this));
					clickLayout4.addView(adBanner4);
				}
				else if (adItems.size() == 5)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					String adKey5 = adItems.get(4).getAdPlanId() + "," + adItems.get(4).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad5Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad5Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad5Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad5Slot3Listener(this));
					clickLayout4.addView(adBanner4);
					
					adBanner5 = new AdBannerView2(this, adKey5, "YOUR_APP_KEY", "5011");
					adBanner5.setListener(new Ad5Slot4Listener(this));
					clickLayout5.addView(adBanner5);
				}
				else if (adItems.size() == 6)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					String adKey5 = adItems.get(4).getAdPlanId() + "," + adItems.get(4).getApiName();
					String adKey6 = adItems.get(5).getAdPlanId() + "," + adItems.get(5).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad6Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad6Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad6Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad6Slot3Listener(this));
					clickLayout4.addView(adBanner4);
					
					adBanner5 = new AdBannerView2(this, adKey5, "YOUR_APP_KEY", "5011");
					adBanner5.setListener(new Ad6Slot4Listener(this));
					clickLayout5.addView(adBanner5);
					
					adBanner6 = new AdBannerView2(this, adKey6, "YOUR_APP_KEY", "5011");
					adBanner6.setListener(new Ad6Slot5Listener(this));
					clickLayout6.addView(adBanner6);
				}
				else if (adItems.size() == 7)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					String adKey5 = adItems.get(4).getAdPlanId() + "," + adItems.get(4).getApiName();
					String adKey6 = adItems.get(5).getAdPlanId() + "," + adItems.get(5).getApiName();
					String adKey7 = adItems.get(6).getAdPlanId() + "," + adItems.get(6).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad7Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad7Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad7Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad7Slot3Listener(this));
					clickLayout4.addView(adBanner4);
					
					adBanner5 = new AdBannerView2(this, adKey5, "YOUR_APP_KEY", "5011");
					adBanner5.setListener(new Ad7Slot4Listener(this));
					clickLayout5.addView(adBanner5);
					
					adBanner6 = new AdBannerView2(this, adKey6, "YOUR_APP_KEY", "5011");
					adBanner6.setListener(new Ad7Slot5Listener(this));
					clickLayout6.addView(adBanner6);
					
					adBanner7 = new AdBannerView2(this, adKey7, "YOUR_APP_KEY", "5011");
					adBanner7.setListener(new Ad7Slot6Listener(this));
					clickLayout7.addView(adBanner7);
				}
				else if (adItems.size() == 8)
				{
					adKey = adItems.get(0).getAdPlanId() + "," + adItems.get(0).getApiName();
					adKey2 = adItems.get(1).getAdPlanId() + "," + adItems.get(1).getApiName();
					String adKey3 = adItems.get(2).getAdPlanId() + "," + adItems.get(2).getApiName();
					String adKey4 = adItems.get(3).getAdPlanId() + "," + adItems.get(3).getApiName();
					String adKey5 = adItems.get(4).getAdPlanId() + "," + adItems.get(4).getApiName();
					String adKey6 = adItems.get(5).getAdPlanId() + "," + adItems.get(5).getApiName();
					String adKey7 = adItems.get(6).getAdPlanId() + "," + adItems.get(6).getApiName();
					String adKey8 = adItems.get(7).getAdPlanId() + "," + adItems.get(7).getApiName();
					
					adBanner1 = new AdBannerView2(this, adKey, "YOUR_APP_KEY", "5011");
					adBanner1.setListener(new Ad8Slot0Listener(this));
					clickLayout1.addView(adBanner1);
					
					adBanner2 = new AdBannerView2(this, adKey2, "YOUR_APP_KEY", "5011");
					adBanner2.setListener(new Ad8Slot1Listener(this));
					clickLayout2.addView(adBanner2);
					
					adBanner3 = new AdBannerView2(this, adKey3, "YOUR_APP_KEY", "5011");
					adBanner3.setListener(new Ad8Slot2Listener(this));
					clickLayout3.addView(adBanner3);
					
					adBanner4 = new AdBannerView2(this, adKey4, "YOUR_APP_KEY", "5011");
					adBanner4.setListener(new Ad8Slot3Listener(this));
					clickLayout4.addView(adBanner4);
					
					adBanner5 = new AdBannerView2(this, adKey5, "YOUR_APP_KEY", "5011");
					adBanner5.setListener(new Ad8Slot4Listener(this));
					clickLayout5.addView(adBanner5);
					
					adBanner6 = new AdBannerView2(this, adKey6, "YOUR_APP_KEY", "5011");
					adBanner6.setListener(new Ad8Slot5Listener(this));
					clickLayout6.addView(adBanner6);
					
					adBanner7 = new AdBannerView2(this, adKey7, "YOUR_APP_KEY", "5011");
					adBanner7.setListener(new Ad8Slot6Listener(this));
					clickLayout7.addView(adBanner7);
					
					adBanner8 = new AdBannerView2(this, adKey8, "YOUR_APP_KEY", "5011");
					adBanner8.setListener(new Ad8Slot7Listener(this));
					clickLayout8.addView(adBanner8);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	void startRefreshThread()
	{
		// Each call starts a new broadcast thread. Calling it repeatedly runs several threads at
		// once.
		new StatusBroadcastThread(this).start();
	}

	private void startStatThread()
	{
		new LoadBannerThread(this).start();
	}
	
	private void startReportThread()
	{
		new LoadAdThread(this).start();
	}
	
	@Override
	protected void onDestroy()
	{
		// Each banner is released only if it was created. How many banners exist depends on the
		// size of the item list.
		super.onDestroy();
		try
		{
			if (adReceiver != null)
			{
				// The receiver registered in initView is unregistered here. It is not null once
				// initView has run.
				unregisterReceiver(adReceiver);
			}
			if (handler != null)
			{
				// Passing null removes every pending callback and message on this handler, so
				// nothing posted earlier runs after destruction.
				handler.removeCallbacksAndMessages(null);
			}
			if (adWebView != null)
			{
				adWebView.destroy();
			}
			if (adBanner1 != null)
			{
				adBanner1.release();
			}
			if (adBanner2 != null)
			{
				adBanner2.release();
			}
			if (adBanner3 != null)
			{
				adBanner3.release();
			}
			if (adBanner4 != null)
			{
				adBanner4.release();
			}
			if (adBanner5 != null)
			{
				adBanner5.release();
			}
			if (adBanner6 != null)
			{
				adBanner6.release();
			}
			if (adBanner7 != null)
			{
				adBanner7.release();
			}
			if (adBanner8 != null)
			{
				adBanner8.release();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key opens an interstitial dialog and is consumed by returning true. This method
		// does not finish the activity; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			interstitialAd = new AdDialog(this, "YOUR_DIALOG_APP_KEY", "5054");
			interstitialAd.setListener(new ClickAdCallbackImpl(this));
			interstitialAd.showAd();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent e)
	{
		switch (e.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downRawX = (int) e.getRawX();
			downRawY = (int) e.getRawY();
			// The press position is kept apart from downRawX and downRawY because those two are
			// overwritten on every move. The release test needs the position where the finger
			// first touched.
			pressRawX = (int) e.getRawX();
			pressRawY = (int) e.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			
			int moveRawX = (int) e.getRawX();
			int moveRawY = (int) e.getRawY();
			// The new edges are the old edges shifted by how far the finger moved since the last
			// event. For example, with left 100, downRawX 200 and moveRawX 230, the new left is
			// 130.
			int l = moveRawX - downRawX + v.getLeft();
			int t = moveRawY - downRawY + v.getTop();
			int r = moveRawX - downRawX + v.getRight();
			int b = moveRawY - downRawY + v.getBottom();
			// These four checks keep the dragged view fully on screen. If a side crosses a limit,
			// that side is pinned and the opposite side is rebuilt from the view's width or
			// height, so the size never changes.
			if (l < 0)
			{
				l = 0;
				r = l + v.getWidth();
			}
			// With screenWidth 1080, a 300-pixel-wide view dragged to r = 1100 is pinned to r =
			// 1080 and l = 780.
			if (r > screenWidth)
			{
				r = screenWidth;
				l = r - v.getWidth();
			}
			if (t < 0)
			{
				t = 0;
				b = t + v.getHeight();
			}
			// The bottom limit is screenHeight, which is the display height minus 50 pixels, so
			// the view stops 50 pixels short of the real bottom edge.
			if (b > screenHeight)
			{
				b = screenHeight;
				t = b - v.getHeight();
			}
			v.layout(l, t, r, b);
			// The reference point moves to the current finger position, so the next move applies
			// only the new change. Without this reset, each move would add the whole distance
			// since the press again, and the view would run away from the finger.
			downRawX = (int) e.getRawX();
			downRawY = (int) e.getRawY();

			break;
		case MotionEvent.ACTION_UP:
			int upRawX = (int) e.getRawX();
			int upRawY = (int) e.getRawY();
			// A release without movement counts as a click on the floating ad
			if ((upRawX - pressRawX == 0) && (upRawY - pressRawY == 0))
			{
				// A tap does nothing until clickedAd has been set. Its txt is used as the URL
				// that AdWebActivity opens.
				if (clickedAd != null)
				{
					Intent intent = new Intent(Zk_ClickAdActivity.this, AdWebActivity.class);
					intent.putExtra("url", clickedAd.getTxt());
					startActivity(intent);
					
					// The tap is reported with hit type 1 and location "small", which tells it
					// apart from other report sources.
					startTrack(1, "small");
				}
			}
			break;
		}
		// Returning true for every action means the container takes the whole gesture. Without it,
		// later move and up events would not arrive here.
		return true;
	}

	int adPlanId;
	int clickTaskId;
	
	double gl;
	
	double twoGl;
	
	/**
	 * The load time is recorded before any read, so it changes even when a read fails. loadCount
	 * rises only if all four reads succeed.
	 */
	void loadItemInfo(int pendingIndex)
	{
		try
		{
			lastLoadTime = System.currentTimeMillis();
			// An out-of-range pendingIndex throws here. The catch below swallows it, leaving the
			// earlier item fields unchanged.
			adPlanId = adData.getTasks().get(pendingIndex).getAdPlanId();
			clickTaskId = adData.getClickTaskId();
			gl = adData.getGl();
			twoGl = adData.getTwoGl();
			loadCount++;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	int pendingIndex;
	/**
	 * Each call starts a new thread that carries the location and hit type, so the work runs off
	 * the UI thread.
	 */
	final void startTrack(int hitType, String location)
	{
		new ClickAdThread(this, location, hitType).start();
	}

	/**
	 * Reports a click on the extra ad slot 4 s later, on this screen's handler, with hit type 2,
	 * the type the task screen sends for the same slot.
	 */
	final void doSomethingAfter4Seconds(final String location)
	{
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				startTrack(2, location);
			}
		}, 4000);
	}

	/**
	 * The item's type selects the ad form: 1 is a feed ad, 2 is an interstitial, and 5 is a web
	 * page. Any other type only sets the text.
	 */
	void showAd(Goods ad)
	{
		int type = ad.getType();
		// The label text is the item's name, whatever the type.
		adText.setText(ad.getName());
		
		if (type == 1)
		{
			adListView.setVisibility(View.VISIBLE);
			
			// Feed and interstitial requests both make the list visible before the request starts.
			// The result arrives later through the callback.
			new AdRequest(this, "YOUR_APP_KEY", "5011", "feed", new FeedAdCallback(Zk_ClickAdActivity.this));
		}
		else if(type == 2)
		{
			adListView.setVisibility(View.VISIBLE);
			
			new AdRequest(this, "YOUR_APP_KEY", "5011", "interst", new InterstitialAdCallback(Zk_ClickAdActivity.this));
		}
		else if(type == 5)
		{
			webContainer.setVisibility(View.VISIBLE);
			// A new WebView is made on every type-5 call and added to the container. The field
			// then refers only to the newest one.
			adWebView = new WebView(this);
			// The page's script needs JavaScript. Overview mode together with the wide viewport
			// scales a desktop-width page down to fit the screen.
			adWebView.getSettings().setJavaScriptEnabled(true);
			adWebView.getSettings().setLoadWithOverviewMode(true);
			adWebView.getSettings().setUseWideViewPort(true);
			adWebView.setWebViewClient(new AdWebViewClient(this));
			// As with a tap on the floating ad, the item's txt holds the address to load.
			adWebView.loadUrl(ad.getTxt());
			webContainer.addView(adWebView);
		}
	}
}
