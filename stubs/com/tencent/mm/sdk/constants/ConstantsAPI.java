package com.tencent.mm.sdk.constants;

/**
 * Stand-in for the old WeChat SDK's ConstantsAPI: the response type code this app reads.
 */
public final class ConstantsAPI {
	public static final int COMMAND_SENDAUTH = 1;

	private ConstantsAPI() {
	}
}
