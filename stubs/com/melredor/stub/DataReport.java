/*
 * Stand-in for the publisher's data-report (analytics) service (not rebuilt here), as the report
 * plugin that the SDK params name and MLDataReport hands UMLUser's reports to. It supports the
 * seven calls that MLDataReport reports and logs each one it receives, with its data, under the tag
 * "DataReport"; it sends nothing anywhere. The other MLUser methods are never called on a report
 * plugin and keep the simple default user's doing nothing.
 */
package com.melredor.stub;

import android.util.Log;

import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.impl.MLSimpleDefaultUser;

import java.util.Arrays;
import java.util.List;

public class DataReport extends MLSimpleDefaultUser {
	private static final String TAG = "DataReport";
	private static final List<String> SUPPORTED = Arrays.asList("login", "loginResponse", "submitExtraData",
			"customExtraData", "switchLogin", "logout", "exit");

	@Override
	public boolean isSupportMethod(String method) {
		return SUPPORTED.contains(method);
	}

	@Override
	public void login() {
		Log.i(TAG, "login");
	}

	@Override
	public void loginResponse(String json) {
		Log.i(TAG, "loginResponse " + json);
	}

	@Override
	public void submitExtraData(MLUserExtraData extraData) {
		Log.i(TAG, "submitExtraData " + extraData.getParams());
	}

	@Override
	public void customExtraData(String tag) {
		Log.i(TAG, "customExtraData " + tag);
	}

	@Override
	public void switchLogin() {
		Log.i(TAG, "switchLogin");
	}

	@Override
	public void logout() {
		Log.i(TAG, "logout");
	}

	@Override
	public void exit() {
		Log.i(TAG, "exit");
	}
}
