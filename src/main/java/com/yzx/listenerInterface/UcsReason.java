/*
 * Holds one immutable message; getMsg and toString both return it unchanged, so a null message
 * stays null.
 */
package com.yzx.listenerInterface;

/**
 * Why the SDK reports a failure: the reason's message, which is also how a reason reads as text.
 */
public class UcsReason {
	private final String msg;

	public UcsReason(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return msg;
	}
}
