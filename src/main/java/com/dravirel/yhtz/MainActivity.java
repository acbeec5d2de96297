package com.dravirel.yhtz;

import Common.EngineActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

/**
 * The game's launcher: the engine bridge with the MelreDor SDK as its platform.
 */
public class MainActivity extends EngineActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSdkDelegate = new SDKDelegate();
		mSdkDelegate.Init(this);
	}

	/**
	 * PhonePhoto: the call's func is PhotoView's type (takePhoto opens the camera).
	 */
	@Override
	public void GameCallIntoCustom(String json) {
		try {
			JSONObject msg = new JSONObject(json);
			Intent intent = new Intent(this, PhotoView.class);
			intent.putExtra("type", msg.getString("func"));
			intent.putExtra("imageName", msg.optString("imageName"));
			intent.putExtra("imagePath", msg.optString("imagePath"));
			intent.putExtra("imageWidth", msg.optString("imageWidth"));
			intent.putExtra("imageHeight", msg.optString("imageHeight"));
			startActivity(intent);
		} catch (Exception e) {
			Log.e("GameCallIntoCustom", e.toString());
		}
	}
}
