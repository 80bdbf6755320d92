package com.tencent.connect.auth;

/**
 * Stand-in for the Tencent open-platform token (outside code): the app id and the user's openid.
 */
public class QQToken {

	private final String appId;
	private final String openId;

	public QQToken(String appId, String openId) {
		this.appId = appId;
		this.openId = openId;
	}

	public String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}
}
