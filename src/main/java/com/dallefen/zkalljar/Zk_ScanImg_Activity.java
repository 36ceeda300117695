/*
 * Shows up to three images from intent URLs in a swipeable pager and closes on a tap. initView
 * collects the URLs and the starting position. initData creates one ImageView per URL and sets
 * ScanImgPagerAdapter and the touch listener.
 */
package com.dallefen.zkalljar;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class Zk_ScanImg_Activity extends BaseActivity {

	private ViewPager pager;
	float downX;
	float downY;
	private int position;
	
	List<String> urls = new ArrayList<String>();
	List<ImageView> images = new ArrayList<ImageView>();
	
	@Override
	public final int getLayoutId() {
		return ResourceUtils.getResourceId(this, "layout", "zk_activity_scanimg");
	}

	@Override
	public final void initView() {
		String url1 = getIntent().getStringExtra("url1");
		String url2 = getIntent().getStringExtra("url2");
		String url3 = getIntent().getStringExtra("url3");
		position = getIntent().getIntExtra("type", 0);
		// url1 is added unconditionally, even when null. url2 and url3 are added only when
		// non-empty and not the text null.
		urls.add(url1);
		
		if(url2!=null&&!url2.equals("")&&!url2.equals("null")){
			urls.add(url2);
		}
		if(url3!=null&&!url3.equals("")&&!url3.equals("null")){
			urls.add(url3);
		}
		pager = (ViewPager) findViewById(ResourceUtils.getResourceId(this, "id", "zk_simg_vp"));
		
	}

	@Override
	public final void initData() {
		createImageViews();
		ScanImgPagerAdapter adapter = new ScanImgPagerAdapter(this);
		pager.setAdapter(adapter);
		// The tapped image is number 1 to 3; a skipped empty URL leaves it last, where the pager stops.
		pager.setCurrentItem(position - 1);
		pager.setOnTouchListener(new TapToCloseTouchListener(this));
	}
	
	/**
	 * Creates one ImageView per URL in the same order, so index i in images matches index i in
	 * urls.
	 */
	private void createImageViews(){
		if(urls.size()!=0){
			for (int i = 0; i < urls.size(); i++) {
				 ImageView imageView = new ImageView(this);
				 images.add(imageView);
			}
		}
	}

}
