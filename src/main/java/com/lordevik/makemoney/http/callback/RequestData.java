/*
 * Carries the headers and optional body entity that HttpClient copies onto each request; headers
 * has no setter here, so subclasses fill the protected list.
 */
package com.lordevik.makemoney.http.callback;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * 封装请求参数的辅助类
 */
public class RequestData {
	
	/**
	 * HTTP协议参数的列表
	 */
	protected List<Header> headers;
	/**
	 * HTTP协议的请求实体
	 */
	protected HttpEntity entity;

	/**
	 * May return null; HttpClient checks before iterating.
	 */
	public List<Header> getHeaders() {
		return headers;
	}

	public void setEntity(HttpEntity entity) {
		this.entity = entity;
	}

	public HttpEntity getEntity() {
		return entity;
	}

}
