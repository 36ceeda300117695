/*
 * Shows a task list with an ad area beneath it. initView binds the views, attaches the inflated
 * footview layout under the list and configures the page WebView. initData hands the adItems list
 * to a TaskAdapter, starts background loads on threads and posts a delayed runnable through
 * handler. Loaded tasks reach adItems through sortAds, removeInstalledApps drops tasks whose
 * package is already installed, and showAd fills the footer according to the ad type. Helper
 * classes receive this activity and call back into its package-private methods and fields.
 */
package com.dallefen.zkalljar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdRequest;
import com.dallefen.zkalljar.adapter.TaskAdapter;
import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;
import com.dallefen.zkalljar.widget.WrapHeightListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class Zk_MainActivity extends BaseActivity {
	private WrapHeightListView listView;
	
	TaskAdapter adapter;
	/**
	 * Backs the list adapter. sortAds appends to it and removeInstalledApps removes from it, so
	 * the adapter sees both changes through this same list object.
	 */
	List<WallTask> adItems = new ArrayList<WallTask>();
	List<WallTask> adItemsSource;
	
	private TextView backView;
	WebView webView;
	int adCount;
	String adSlot;
	Goods adInfo ;

	WrapHeightListView footerListView;
	LinearLayout adLayout,cardLayout;
	ImageView adImage;
	LinearLayout loadingLayout;
	RelativeLayout webContainer;
	TextView titleView;
	
	String deviceId;
	String appKey;
	String adId;
	String userId;
	
	/**
	 * Scratch list reused by sortAds. After deduplication it holds each distinct priority once.
	 */
	private List<Integer> sortedIds = new ArrayList<Integer>();

	/**
	 * Built with this activity. initData and onStart post delayed runnables through it.
	 */
	Handler handler = new MainHandler(this);


	@Override
	public final int getLayoutId() {
		return ResourceUtils.getResourceId(this, "layout", "zk_activity_main");
	}

	// Appends the items to adItems grouped by priority (JSON "uv"), walking the distinct ids from last to first
	public final void sortAds(List<WallTask> tasks) {
		if (tasks != null) {
			// Cleared first so priorities from an earlier call don't mix in. adItems is not
			// cleared, so a second call appends after the items already there.
			this.sortedIds.clear();

			for (int i = 0; i < tasks.size(); i++) {
				this.sortedIds.add(tasks.get(i).getPriority());
			}

			Collections.sort(this.sortedIds);
			// Duplicates are dropped so the loops below add each task exactly once. For priorities
			// 2, 5, 2 the distinct list holds 2 and 5, and each of the three tasks is matched by
			// exactly one id.
			List<Integer> listWithoutDup = new ArrayList(new HashSet(this.sortedIds));
			this.sortedIds.clear();
			this.sortedIds.addAll(listWithoutDup);
			
			for (int i = this.sortedIds.size() - 1; i >= 0; i--) {
				// Tasks that share a priority are added in their input order.
				for (int j = 0; j < tasks.size(); j++) {
					if (this.sortedIds.get(i).intValue() == tasks.get(j).getPriority()) {
						adItems.add(tasks.get(j));
					}
				}
			}
		}
	}

	@Override
	public final void initView() {
		deviceId = AppUtils.getDeviceId(Zk_MainActivity.this);
		appKey = PrefsUtils.getString(this, "appkey","");
		adId = PrefsUtils.getString(this, "adid","");
		userId = PrefsUtils.getString(this, "userid","");
		// This layout is later added as the list footer, so the ad widgets found in it scroll
		// below the tasks.
		View headerView = View.inflate(this,
				ResourceUtils.getResourceId(this, "layout", "zk_main_footview"), null);

		this.listView = (WrapHeightListView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_main_lv1"));
		this.footerListView = (WrapHeightListView) headerView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_main_lv2"));
		
		webContainer = (RelativeLayout) headerView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_main_rl"));
		adLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_main_ngg"));
		webView = (WebView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_main_web"));
		TextView recordView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_record"));
		this.titleView = (TextView) headerView.findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_main_tv"));
		recordView.setVisibility(View.VISIBLE);
		recordView.setOnClickListener(new OpenRecordClickListener(this));
		backView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_back"));

		this.adImage = (ImageView) headerView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_main_gg"));
		this.loadingLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_main_pb"));
		
		this.cardLayout = (LinearLayout) headerView.findViewById(ResourceUtils.getResourceId(this, "id", "zk_main_cp"));
		// The title, card and ad image start hidden.
		this.titleView.setVisibility(View.GONE);
		this.cardLayout.setVisibility(View.GONE);
		this.adImage.setVisibility(View.GONE);
		this.listView.addFooterView(headerView);

		backView.setOnClickListener(new MainFinishClickListener(this));
		WebSettings webSettings = webView.getSettings();
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// No size cap is set for the application cache.
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebViewClient(new InlineWebViewClient(Zk_MainActivity.this));
	}

	@Override
	public final void initData() {
		// The adapter receives the adItems list object, so later edits to that list are what it
		// displays.
		adapter = new TaskAdapter(this, adItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TaskItemClickListener(this));
		SharedPreferences prefs = getSharedPreferences("zkwall", Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is cleared before AdConfigLoadThread starts.
		prefs.edit().putBoolean("isTimerCancel",false).commit();
		new AdConfigLoadThread(this).start();
		
		// ReloadRunnable runs one second later through the handler.
		handler.postDelayed(new ReloadRunnable(this), 1000);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Every start shows the loading view and schedules RefreshRunnable a second later, so
		// returning to this activity triggers another refresh.
		loadingLayout.setVisibility(View.VISIBLE);
		handler.postDelayed(new RefreshRunnable(this), 1000);
	}


	/**
	 * Each of these methods starts a new thread per call, and nothing prevents two loads of the
	 * same kind from running at once.
	 */
	void loadListAd() {
		new ListAdLoadThread(this).start();
	}

	void loadTasks() {
		new TaskListLoadThread(this).start();
	}

	void reportPageView() {
		new SavePvThread(this).start();
	}

	/**
	 * Only tasks of jfq_type 1 are matched, by their app package against each
	 * installed package name. Each match is removed from the list and reported on its own thread.
	 */
	void removeInstalledApps() {
		// Any exception ends the whole scan. Tasks removed before it stay removed.
		try {
			PackageManager pManager = getPackageManager();
			List<PackageInfo> packages = pManager.getInstalledPackages(0);
			// Every installed package is compared against every task still in the list.
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				String pk = packageInfo.packageName;
				String appName = packageInfo.applicationInfo.loadLabel(pManager).toString();
				for (int j = 0; j < this.adItems.size(); j++) {
					if (this.adItems.get(j).getJfqType() == 1) {
						String appPackage = this.adItems.get(j).getAppPackage();
						if (pk.equals(appPackage)) {
							// Decrementing j after the removal keeps the index on the element that
							// shifted into this slot, which would otherwise be skipped.
							this.adItems.remove(j--);
							
							// One report thread starts for each removed task.
							new ReportBnameThread(this, appPackage).start();
						}
					}
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * The type picks the ad form: 1 is feed, 2 is interstitial, 5 is a web page loaded from the
	 * txt link. Any other value shows nothing.
	 */
	void showAd(Goods info) {
		// info must not be null.
		int adType = info.getType();
		if (adType == 1) {
			// Only the feed type sets the title text. The title view itself was hidden in
			// initView.
			titleView.setText(info.getName());
			footerListView.setVisibility(View.VISIBLE);
			
			new AdRequest(this, "YOUR_APP_KEY", "YOUR_AD_ID",
					"feed", new NativeAdCallback(this));
		} else if (adType == 2) {
			footerListView.setVisibility(View.VISIBLE);
			
			new AdRequest(this, "YOUR_APP_KEY", "YOUR_AD_ID",
					"interst", new MainInterstitialAdCallback(this));
		} else if (adType == 5) {
			// This local WebView shadows the field. A new one is added to webContainer on each
			// call, so repeated type 5 ads stack up in it.
			WebView webView = new WebView(this);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.setWebViewClient(new MainAdWebViewClient(this));
			webView.loadUrl(info.getTxt());
			webContainer.addView(webView);
			
		}
	}
	
	private void loadAd(String url){
		new ReportBnameThread(this, url).start();
	}
	
	void reportClick(String source){
		// Each click report runs on its own new thread.
		new ReportClickThread(this,source).start();
	}
	
	void resetTimer(){
		// Repeats the flag reset and config load from initData.
		SharedPreferences prefs = getSharedPreferences("zkwall", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("isTimerCancel", false).commit();
		new AdConfigLoadThread(this).start();
	}
}
