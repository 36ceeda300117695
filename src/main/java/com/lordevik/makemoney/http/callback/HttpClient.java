/*
 * Singleton that sends a GET or POST through an HttpExecutor and returns a Response filled from
 * the reply. request first checks that some network is connected, then execute builds the Response
 * object and the Apache request, copies the caller's headers and adds a User-Agent, runs it, and
 * copies the status, headers and (only on 200) the body. The executor chosen by clientType and the
 * static timeout in HttpExecutor are shared by all later calls. The request is aborted and the
 * executor released in every outcome.
 */
package com.lordevik.makemoney.http.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordevik.makemoney.http.callback.exception.ApiException;
import com.lordevik.makemoney.http.callback.exception.NetDisconnectException;
import com.lordevik.makemoney.http.util.LogUtil;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * Http请求功能类
 * <br> 使用网络前需要调用{@link android.Manifest.permission#ACCESS_NETWORK_STATE}
 */
public class HttpClient {
	
	private String baseUrl;
	/**
	 * Passed to HttpExecutor.create on each call, so a change applies to the next request, not to
	 * one already running.
	 */
	private int clientType;
	private Class<? extends Response> responseClass;
	private static HttpClient instance;
	private int retryCount = 3;
	
	private HttpClient() {
		baseUrl = "";
	}
	
	/**
	 * 获取实例
	 * @return 返回实例对象
	 */
	public static synchronized HttpClient getInstance() {
		// getInstance is synchronized on the class, so two threads cannot each create an instance.
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}
	
	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	/**
	 * 连接与读取的超时(毫秒), 对之后的请求生效
	 */
	public void setTimeout(int timeout) {
		// Stored in a static HttpExecutor field, so it is shared by every request from every
		// caller.
		HttpExecutor.timeout = timeout;
	}
	
	public Response post(Context context, String url,
                          RequestData requestData,
                          Class<? extends Response> responseClass)
			throws NetDisconnectException, ApiException, IOException {
		return request(context, url, requestData, "POST", responseClass);
	}
	
	/**
	 * 发送HTTP请求
	 * @param context : 请求发起的上下文
	 * @param url : 请求的URL地址
	 * @param requestData : 请求数据
	 * @param method : 请求的方法，如："POST"
	 * @return 请求返回的数据
	 * @throws NetDisconnectException
	 * @throws ApiException
	 */
	public Response request(Context context, String url,
                             RequestData requestData,
                             String method,
                             Class<? extends Response> responseClass)
			throws NetDisconnectException, ApiException, IOException {
	    	
		// A null context, or no connected network, gives null here and the call fails with
		// NetDisconnectException before any request is built.
		NetworkInfo networkInfo = getActiveNetwork(context);
		if (networkInfo == null) {
			throw new NetDisconnectException("Network Disconnected!");
		}
		
		// No listener is passed, so this path fires no RequestListener callbacks.
		return execute(url, requestData, method, null, responseClass);
	}

	/**
	 * 执行请求任务
	 */
	private Response execute(String url, RequestData requestData,
							 String method, RequestListener listener,
							 Class<? extends Response> responseClass)
			 throws IOException, ApiException {
		Response response = null;
		HttpExecutor httpExecutor = null;

		try {
			// The Response type is chosen in order: the class argument, then the instance field,
			// then a plain Response with a warning. The chosen class needs an accessible
			// no-argument constructor, or the call ends with IllegalStateException.
			if (responseClass != null) {
				response = responseClass.newInstance();
			} else {
				if (this.responseClass != null) {
					response = this.responseClass.newInstance();
				} else {
					LogUtil.warn(this, "responseClass is null");
					response = new Response();
				}
			}
		} catch (IllegalAccessException e) {
			// If instantiation fails, the call ends here, before the request is sent.
			throw new IllegalStateException(e);
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		}

		HttpUriRequest request = null;
		try {
			if ("POST".equals(method)) {
				request = new HttpPost(url);
				// requestData is used without a null check here and for its headers, so callers
				// must always pass one.
				HttpEntity entity = requestData.getEntity();
				if (entity != null) {
					((HttpPost) request).setEntity(entity);
				}
			} else if ("GET".equals(method)) {
				request = new HttpGet(url);
			}
			
			// A fresh executor for each request, released in the finally block below.
			httpExecutor = HttpExecutor.create(clientType);

			if (requestData.getHeaders() != null) {
				for(Header header : requestData.getHeaders()) {
					request.setHeader(header);
				}
			}
			// Set after the caller's headers, and setHeader replaces by name, so any User-Agent in
			// requestData is overwritten with the system http.agent value.
			request.setHeader("User-Agent", System.getProperty("http.agent"));

			HttpResponse httpResponse = httpExecutor.execute(request);
			if (httpResponse != null && listener != null) {
				listener.onStart();
			}

			int code = httpResponse.getStatusLine().getStatusCode();
			response.setStatusCode(code);

			// Headers and status are copied for every reply, so a caller can inspect them even
			// when the code is not 200.
			Header[] headers= httpResponse.getAllHeaders();
			for (Header header : headers) {
				response.addHeader(header.getName(), header.getValue());
			}

			// Only 200 reads the body and calls parse; any other code, such as 204 or 404, returns
			// the Response with its status set, body null and no exception. An ApiException can
			// only come from parse.
			if (code == 200) {
                response.setBody(EntityUtils.toByteArray(httpResponse.getEntity()));
				response.parse();
				if (listener != null) {
					listener.onComplete();
				}
			} else {
				LogUtil.error(this, "server error: statusCode=", code);
			}
		} finally {
			// The body has already been copied in full by toByteArray, so aborting here frees the
			// connection without losing data.
			if (request != null) {
				request.abort();
			}
			if (httpExecutor != null) {
				httpExecutor.release();
			}
		}
		
		return response;
	}

	private NetworkInfo getActiveNetwork(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns the first network that reports connected; its type is not checked.
		NetworkInfo[] array = connectMgr.getAllNetworkInfo();
		for (NetworkInfo info : array) {
			if (info.isConnected()) {
				return info;
			}
		}
		return null;
	}
}
