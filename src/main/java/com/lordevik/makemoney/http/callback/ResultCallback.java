package com.lordevik.makemoney.http.callback;

/**
 * Callback for an asynchronous request: exactly one method reports the result.
 */
public interface ResultCallback<T> {

	/**
	 * 请求成功
	 * @param result : 请求结果的数据
	 */
    void onSucceed(T result);

    /**
     * 请求失败
     * @param resultCode : 失败的错误码
     */
    void onError(ResultCode resultCode);
}
