/*
 * Stand-in for the publisher's sign-in service (not rebuilt here), as the user plugin that the SDK
 * params name. Login makes a local account: an id made once and kept on the device, and a fresh
 * token each sign-in, reported to the SDK. Logout and switchLogin report those to the SDK. It
 * supports login, logout, switchLogin, submitExtraData and customExtraData, not exit. Every call it
 * receives is logged under the tag "SignInUser".
 */
package com.melredor.stub;

import android.content.SharedPreferences;
import android.util.Log;

import com.melredor.sdk.MLAdData;
import com.melredor.sdk.MLRealNameInfoListener;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLUser;
import com.melredor.sdk.MLUserExtraData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SignInUser implements MLUser {
	private static final String TAG = "SignInUser";
	private static final List<String> SUPPORTED = Arrays.asList("login", "logout", "switchLogin",
			"submitExtraData", "customExtraData");

	@Override
	public boolean isSupportMethod(String method) {
		return SUPPORTED.contains(method);
	}

	@Override
	public void login() {
		SharedPreferences prefs = MLSDK.getInstance().getContext().getSharedPreferences("SignInUser", 0);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			prefs.edit().putString("uid", uid).commit();
		}
		Map<String, String> data = new HashMap<>();
		data.put("uid", uid);
		data.put("token", UUID.randomUUID().toString());
		Log.i(TAG, "login " + data);
		MLSDK.getInstance().onLoginResult(data);
	}

	@Override
	public void logout() {
		Log.i(TAG, "logout");
		MLSDK.getInstance().onLogout();
	}

	@Override
	public void switchLogin() {
		Log.i(TAG, "switchLogin");
		MLSDK.getInstance().onSwitchAccount();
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
	public void showAccountCenter() {
		Log.i(TAG, "showAccountCenter");
	}

	@Override
	public void realNameRegister(MLRealNameInfoListener listener) {
		Log.i(TAG, "realNameRegister");
	}

	@Override
	public void loginCustom(String extraParams) {
		Log.i(TAG, "loginCustom " + extraParams);
	}

	@Override
	public void loginResponse(String json) {
		Log.i(TAG, "loginResponse " + json);
	}

	@Override
	public void customAdExtraData(MLAdData extraData) {
		Log.i(TAG, "customAdExtraData");
	}

	@Override
	public void exit() {
		Log.i(TAG, "exit");
	}

	@Override
	public void postGiftCode(String exchangeCode) {
		Log.i(TAG, "postGiftCode " + exchangeCode);
	}
}
