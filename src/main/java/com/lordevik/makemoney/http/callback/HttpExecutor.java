package com.lordevik.makemoney.http.callback;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 执行一次HTTP请求的Apache客户端, 用完由release关闭连接
 */
class HttpExecutor {

	/**
	 * 连接与读取超时(毫秒), 由HttpClient.setTimeout设置; 0为不限
	 */
	static int timeout;

	private final DefaultHttpClient client;

	private HttpExecutor(HttpParams params) {
		// Each executor owns its own connection manager; once release runs, it serves no further
		// request.
		client = new DefaultHttpClient(params);
	}

	/**
	 * clientType只有一种客户端, 值不影响结果
	 */
	static HttpExecutor create(int clientType) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		return new HttpExecutor(params);
	}

	HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	void release() {
		// Closes every connection of this client; execute must not be called after this.
		client.getConnectionManager().shutdown();
	}
}
