package com.lordevik.makemoney.http.callback;

/**
 * 请求的监听接口 <br>
 */
public interface RequestListener {
	/**
	 * 任务开始时调用
	 * <br>是在连接已经建立且数据开始传输之前被调用
	 */
	void onStart();

	/**
	 * 任务完全执行完毕且返回有效结果时被调用
	 */
	void onComplete();
}
