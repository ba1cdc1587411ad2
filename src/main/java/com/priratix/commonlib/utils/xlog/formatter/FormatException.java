/*
 * Unchecked exception for badly configured or malformed log formats; each constructor hands its
 * message and cause straight to RuntimeException.
 */
package com.priratix.commonlib.utils.xlog.formatter;

/**
 * 错误的格式化异常 用于提示配置错误 或格式错误
 */
public class FormatException extends RuntimeException {
	private static final long serialVersionUID = -5365630128856068164L;

	public FormatException() {
		super();
	}

	public FormatException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public FormatException(String detailMessage) {
		super(detailMessage);
	}

	public FormatException(Throwable throwable) {
		super(throwable);
	}

}
