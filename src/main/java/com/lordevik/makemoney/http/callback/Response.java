/*
 * Holds the status, headers and body that HttpClient copies from a reply; subclasses override
 * parse, which HttpClient calls only after a 200 body is set, to decode it or throw ApiException.
 */
package com.lordevik.makemoney.http.callback;

import java.util.LinkedList;
import java.util.List;

import com.lordevik.makemoney.http.callback.exception.ApiException;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 封装了HTTP响应的类
 */
public class Response {
	/**
	 * HTTP协议响应头组成的列表
	 */
	protected List<Header> headers;
	/**
	 * HTTP协议响应主体内容的字节数组
	 */
	protected byte[] body;
	/**
	 * HTTP协议响应状态码
	 */
	protected int statusCode;

	/**
	 * Does nothing here, so a plain Response just keeps the raw bytes.
	 */
	public void parse() throws ApiException {
	}

	/**
	 * The list is created on the first header, so headers stays null for a reply that has none.
	 */
	public void addHeader(String name, String value) {
		if (headers == null) {
			headers = new LinkedList<Header>();
		}
		headers.add(new BasicHeader(name, value));
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public byte[] getBody() {
		return body;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
