package com.lordevik.makemoney.downloader.error;

/**
 * Error codes of the downloader; each carries the code and the message handed to listeners.
 */
public enum DownloadErrorCode {

	/**
	 * code is the number DownloadException.getCode reports and listeners receive as errorCode.
	 */
	ERROR_PARAM_NULL_POINTER(1, "参数不能为空"),
	ERROR_NETWORK_DISCONNECTED(2, "网络未连接"),
	ERROR_IO(3, "下载失败"),
	ERROR_FILE_LENGTH(4, "文件长度不符"),
	ERROR_FILE_RENAME_FAILED(5, "文件重命名失败"),
	USER_SOTP(6, "用户停止下载");

	public final int code;
	public final String message;

	DownloadErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
