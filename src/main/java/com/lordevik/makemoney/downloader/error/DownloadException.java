package com.lordevik.makemoney.downloader.error;

/**
 * The failure handed to DownloadCallback.onFailure.
 */
public class DownloadException extends Exception {

	private final DownloadErrorCode errorCode;

	/**
	 * The enum's message becomes getMessage(); a null errorCode throws here.
	 */
	public DownloadException(DownloadErrorCode errorCode) {
		super(errorCode.message);
		this.errorCode = errorCode;
	}

	public int getCode() {
		return errorCode.code;
	}

	public DownloadErrorCode getErrorCode() {
		return errorCode;
	}
}
