/*
 * Fulfils BaseActivity with layout id 0 and empty view and data setup.
 */
package com.dallefen.zkalljar;

public class Zk_TaskMainActivity extends BaseActivity {

	
	@Override
	public final int getLayoutId() {
		return 0;
	}

	@Override
	public final void initView() {
		
	}

	@Override
	public final void initData() {
		
	}

}
