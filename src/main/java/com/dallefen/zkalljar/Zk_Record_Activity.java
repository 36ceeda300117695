/*
 * Shows the forwarding and browsing record screen: two tabs, browse and forward, over a fragment
 * container, with a banner in the header and an explanation dialog. initView binds the views and
 * hides the third and fourth tabs and the bottom bars. initData sets the labels, selects the
 * browse tab, places a RecordScanFragment and wires the click listeners. Listener classes receive
 * this activity and call showScanFragment or showExplainDialog. showExplainDialog depends on
 * mDisplay, which initView sets.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdView;
import com.dallefen.zkalljar.utils.ResourceUtils;

public class Zk_Record_Activity extends BaseActivity {

	private TextView backView;
	private LinearLayout bottomLayout;
	private TextView titleView;
	private TextView recordTab;
	private TextView fourthTab;
	private TextView transferTab;
	TextView browseTab;
	TextView forwardTab;

	private View fourthView;
	private View thirdView;
	View forwardView;
	View browseView;
	/**
	 * The default display, used to size the explanation dialog.
	 */
	Display mDisplay;
	private FrameLayout fragmentContainer;

	/**
	 * Replaced by a fresh instance each time showScanFragment or initData runs.
	 */
	RecordScanFragment scanFragment;
	RecordForwardFragment forwardFragment;
	
	@Override
	public final int getLayoutId() {
		return ResourceUtils.getResourceId(this, "layout", "zk_activity_task_main");
	}

	@Override
	public final void initView() {
		// Set here, before any dialog can open, because showExplainDialog sizes the dialog from
		// its width.
		mDisplay = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		backView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id","zk_all_back"));
		titleView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id","zk_all_title"));
		this.browseTab = (TextView) findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_task_1"));
		this.browseView = findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_task_view1"));
		this.forwardView = findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_task_view2"));
		this.thirdView = findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_task_view3"));
		this.fourthView = findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_task_view4"));
		this.bottomLayout = (LinearLayout) findViewById(ResourceUtils
				.getResourceId(this, "id", "zk_ll3"));
		LinearLayout linearView3 = (LinearLayout) findViewById(ResourceUtils
				.getResourceId(this, "id", "zk_ll4"));
		LinearLayout headerLayout = (LinearLayout) findViewById(ResourceUtils
				.getResourceId(this, "id", "zk_task_ngg"));

		this.forwardTab = (TextView) findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_task_2"));
		this.transferTab = (TextView) findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_task_3"));
		this.fourthTab = (TextView) findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_task_4"));
		this.recordTab = (TextView) findViewById(ResourceUtils.getResourceId(this, "id",
				"zk_all_record"));
		this.fragmentContainer = (FrameLayout) findViewById(ResourceUtils
				.getResourceId(this, "id", "zk_task_fl"));
		// After these calls only the record button and the browse and forward tabs remain visible.
		this.recordTab.setVisibility(View.VISIBLE);
		this.transferTab.setVisibility(View.GONE);
		this.fourthTab.setVisibility(View.GONE);
		this.bottomLayout.setVisibility(View.GONE);
		linearView3.setVisibility(View.GONE);
		
		// The banner is built in code and added to the header layout.
		AdView adView = new AdView(this,
				"YOUR_APP_KEY", "YOUR_AD_ID");
		headerLayout.addView(adView);
	}

	@Override
	public final void initData() {
		this.titleView.setText("转发浏览记录");
		this.recordTab.setText("说明");
		this.browseTab.setText("浏览");
		this.forwardTab.setText("转发");
		// Browse starts selected, and the forward tab's indicator view is hidden to match.
		this.browseTab.setSelected(true);
		this.forwardView.setVisibility(View.INVISIBLE);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replacing rather than adding keeps at most one fragment in zk_task_fl. Each call builds
		// a fresh RecordScanFragment.
		this.scanFragment = new RecordScanFragment();
		transaction.replace(ResourceUtils.getResourceId(this, "id",
				"zk_task_fl"), this.scanFragment);
		transaction.commit();

		this.browseTab.setOnClickListener(new ShowBrowseTabClickListener(this));
		this.forwardTab.setOnClickListener(new ShowForwardTabClickListener(this));

		this.backView.setOnClickListener(new CloseClickListener(this));
		// The record tab, relabelled as an explanation button, is wired to ExplainClickListener.
		this.recordTab.setOnClickListener(new ExplainClickListener(this));
	}

	void showExplainDialog() {
		// A new Dialog is built on every call. The close listener receives it so it can dismiss
		// this exact instance.
		Dialog mDialog = new Dialog(this,ResourceUtils.getResourceId(this, "style","zk_AlertDialogStyle"));
		
		LayoutInflater mFactory = LayoutInflater.from(this);
		View view = mFactory.inflate(ResourceUtils.getResourceId(this, "layout","zk_dialog_explain"), null);
		LinearLayout dialogLayout = (LinearLayout) view.findViewById(ResourceUtils.getResourceId(this, "id","zk_dialog_ll"));
		ImageView closeView = (ImageView) view.findViewById(ResourceUtils.getResourceId(this, "id","zk_explain_close"));
		
		mDialog.setContentView(view);
		// The dialog body is 85 percent of the display width. On a 1080-pixel display, 1080 * 0.85
		// gives 918 pixels after the int cast truncates.
		FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
		dialogLayout.setLayoutParams(mParams);

		closeView.setOnClickListener(new ExplainDismissClickListener(Zk_Record_Activity.this, mDialog));
		mDialog.show();
	}

	/**
	 * Repeats the initData transaction, so a new RecordScanFragment replaces whatever zk_task_fl
	 * currently holds.
	 */
	void showScanFragment() {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		this.scanFragment = new RecordScanFragment();
		transaction.replace(ResourceUtils.getResourceId(this, "id",
				"zk_task_fl"), this.scanFragment);
		// commit schedules the transaction, so the fragment is attached after this method returns.
		transaction.commit();
	}
}
