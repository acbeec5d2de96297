/*
 * Hosts a Unity player inside an Android activity and acts as the bridge between game script and
 * native device features. The game sends JSON strings carrying "module" and "func" keys.
 * CallBoolFunc, CallIntFunc and CallStringFunc return a value, while GameCallInto performs an
 * action and may answer later through EngineCallback.Do. Lifecycle, input and permission callbacks
 * are forwarded to the UnityPlayer and to mSdkDelegate. mOrientationDir is shared between the
 * sensor listener and the "OrientationChanged" query.
 */
package Common;

import Device.BatteryData;
import Device.SystemBright;

import Lame.LameUtil;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.json.JSONObject;

public class EngineActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;
	/**
	 * Handles every "SDKPlatform" call and receives lifecycle callbacks. It is not assigned in
	 * this class, yet onStart, onResume and the other overrides dereference it, so it has to be
	 * set before they run.
	 */
	protected PlatformBase mSdkDelegate;
	/**
	 * Makes the crash-report user be set only once, on the first "SubmitExtendData" call.
	 */
	protected boolean set_report_user = false;

	/**
	 * Passed to requestPermissions and matched again in onRequestPermissionsResult.
	 */
	public static final int REQUEST_RECORD_PERMISSION = 0; //麦克风权限
	/**
	 * Reads this process's private dirty total, reported in kilobytes, and divides it by 1024 with
	 * integer truncation to give megabytes. For example, 150000 kB gives 146. Returns 0 if any
	 * step throws.
	 */
	public static int getActivityMemory(Activity activity) {
		int memSize = 0;
		try {
			int pid = Process.myPid();
			ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(new int[]{pid});
			Debug.MemoryInfo memoryInfo = memoryInfoArray[0];
			memSize = memoryInfo.getTotalPrivateDirty() / 1024;
		} catch (Exception e){
			Log.e("unity","get Activity Memory fail!");
		}
		return memSize;
	}
	
	/**
	 * Only the "SDKPlatform" module yields a value. Other modules, malformed JSON and missing keys
	 * all return false, because every exception is swallowed.
	 */
	public Boolean CallBoolFunc(String json)
	{
		Boolean result = false;
		try {
			JSONObject msg = new JSONObject(json);
			String module = msg.getString("module");
			String func = msg.getString("func");

			if(module.equals("SDKPlatform")) {
				result = mSdkDelegate.CallBoolFunc(func, json);
			}
			else if(module.equals("SDKBudly")) {

			} 
			else if(module.equals("SDKIFLYTEK")) {

			}
		}
		catch (Exception e) {
		}

		return result;
	}

    /**
     * Uses the same dispatch as CallBoolFunc. Any unknown module or func, or any exception, leaves
     * the result at 0.
     */
    public int CallIntFunc(String json) {
		int result = 0;
		try {
			JSONObject msg = new JSONObject(json);
			String module = msg.getString("module");
			String func = msg.getString("func");

			if(module.equals("SDKPlatform")) {
				result = mSdkDelegate.CallIntFunc(func, json);
			}
			else if(module.equals("SDKBudly")) {

			}
			else if(module.equals("SDKIFLYTEK")) {

			}
			else if (module.equals("SystemBright"))
			{
				if(func.equals("GetBright"))
				{
					result = SystemBright.getSystemBrightness(this);
				}
			}
			else if(module.equals("SystemData"))
			{
				// Returns the largest of the four cutout safe insets, in pixels, not only the top
				// one. For example, top 80, bottom 0, left 0 and right 120 give 120. It returns 0
				// below API 28, when there is no cutout, or if the insets are unavailable and the
				// call throws.
				if(func.equals("GetSafeTop")) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

						final WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
						final DisplayCutout ds = insets.getDisplayCutout();


						if (ds != null) {
							int safeInsetTop = ds.getSafeInsetTop();
							int safeInsetBottom = ds.getSafeInsetBottom();
							int safeInsetLeft = ds.getSafeInsetLeft();
							int safeInsetRight = ds.getSafeInsetRight();
							int temp = safeInsetBottom > safeInsetTop ? safeInsetBottom : safeInsetTop;
							temp = safeInsetLeft > temp ? safeInsetLeft : temp;
							temp = safeInsetRight > temp ? safeInsetRight : temp;
							result = temp;
						}
					}
				}
				else if(func.equals("OrientationChanged"))
				{
					// A left inset sets direction 3 and a right inset sets 4. With neither, the
					// value last set by the sensor listener is kept and returned. Without a cutout
					// the result stays 0.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

						final WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
						final DisplayCutout ds = insets.getDisplayCutout();


						if (ds != null) {
							int safeInsetLeft = ds.getSafeInsetLeft();
							int safeInsetRight = ds.getSafeInsetRight();
							if (safeInsetLeft > 0) {
								mOrientationDir = 3;
							} else if (safeInsetRight > 0) {
								mOrientationDir = 4;
							}
							result = mOrientationDir;
						}
					}
				}
				else if(func.equals("CurrentMemory"))
				{
					// Returns getMemory's kilobyte sum, unlike "CurrentActivityMemory", which
					// returns megabytes.
					result = getMemory();
				}
				else if(func.equals("CurrentActivityMemory"))
				{
					result = getActivityMemory(this);
				}
			}

		}
		catch (Exception e) {
		}

		return result;
	}
	
	/**
	 * Any failure or unknown request returns the empty string.
	 */
	public String CallStringFunc(String json) 
	{
		String result = "";
		try {
			JSONObject msg = new JSONObject(json);
			String module = msg.getString("module");
			String func = msg.getString("func");

			if(module.equals("SDKPlatform")) {
				result = mSdkDelegate.CallStringFunc(func, json);
			}
			else if(module.equals("SDKBudly")) {

			}
			else if(module.equals("SDKIFLYTEK")) {

			}
			else if(module.equals("SDKSystem")) {
				if (func.equals("GetIMEI")) {

					// Without READ_PHONE_STATE this branch does nothing and the caller gets "".
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
						try {
							//实例化TelephonyManager对象
							TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

							// Only API 26 and above return an IMEI. Older versions return
							// ANDROID_ID instead. Any exception is printed and the result stays
							// "".
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
							{
								result = telephonyManager.getImei();
							}
							else
							{
								result = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
				else if (func.equals("GetPackageName")) {

					try{

						PackageManager pm = getPackageManager();
						PackageInfo pInfo = pm.getPackageInfo(getPackageName(), 0);
						result = pInfo.packageName;
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if (func.equals("GetCPUABIS")) {
					// Arrays.toString gives a bracketed, comma-separated list, for example
					// "[arm64-v8a, armeabi-v7a]".
					result = Arrays.toString(Build.SUPPORTED_ABIS);
				}
			}
		}
		catch (Exception e) {
		}

		return result;
	}

	/**
	 * onCreate already initializes the crash reporter, so calling this adds a second
	 * initialization.
	 */
	public void InitBuglySDK() {
		CrashReport.initCrashReport(getApplicationContext());
		Log.i("BuglySDK", "InitBuglySDK");
	}

	/**
	 * Created in onCreate and disabled in onDestroy.
	 */
	OrientationEventListener mOrientationListener;
	/**
	 * Last rotation, in degrees, that passed the 50-degree threshold. It starts at 0.
	 */
	public int mLastOrientation = 0;
	/**
	 * Holds 3 or 4. It is written by the sensor listener and by the cutout check in CallIntFunc.
	 */
	public int mOrientationDir = 3;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Keeps content out of the cutout area on API 28+. The window attributes are set before
		// super.onCreate and before the Unity view is attached.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
			getWindow().setAttributes(lp);
		}

		// 重力感应
		mOrientationListener = new OrientationEventListener(
				this, SensorManager.SENSOR_DELAY_NORMAL) {
			@Override
			public void onOrientationChanged(int rotation) {
				// Small jitter is ignored: only a change of more than 50 degrees from the last
				// reported angle counts. For example, from 0 a reading of 90 sets direction 4,
				// stores 90 and notifies the game with "90". A later reading of 180 differs by 90,
				// so the game is notified again but the direction stays 4. Crossing 0 degrees, as
				// from 350 to 10, counts as 340.
				if(Math.abs(rotation - mLastOrientation) > 50)
				{
					if(rotation > 45 && rotation < 135)
					{
						mOrientationDir = 4;
					}
					else if(rotation > 225 && rotation < 315)
					{
						mOrientationDir = 3;
					}
					mLastOrientation = rotation;
					EngineCallback.Do("SDKSystem","OrientationChanged",String.valueOf(rotation));
				}
			}
		};
		// The listener runs only when the sensor can report orientation and "x86" is not among the
		// supported ABIs.
		if (mOrientationListener.canDetectOrientation()&&!Arrays.asList(Build.SUPPORTED_ABIS).contains("x86")) {
			mOrientationListener.enable();
		} else {
			Log.i("Orientation:","当前设备不支持手机旋转！");
			mOrientationListener.disable();
		}

		super.onCreate(savedInstanceState);
		
		// The player becomes the whole content view and takes focus, so key events reach it.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		CrashReport.initCrashReport(getApplicationContext());
	}

	// Quit Unity
	@Override 
	protected void onDestroy ()
	{
		// Unity quits before the delegate and the listener are released, and the battery receiver
		// is removed before super.onDestroy.
		mUnityPlayer.quit();
		mSdkDelegate.onDestroy();
		mOrientationListener.disable();
		BatteryData.UnRegisterReceiver(this);
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
		// The delegate is notified before super, and Unity is paused last. onResume mirrors this
		// order.
		mSdkDelegate.onPause();
		super.onPause();
		mUnityPlayer.pause();
	}
	
	// Resume Unity
	@Override protected void onResume()
	{
		mSdkDelegate.onResume();
		super.onResume();
		mUnityPlayer.resume();
	}

	public void SetClipboard(String content)
	{
		ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Label", content);
		clipboard.setPrimaryClip(clip);
	}

	public void GameCallInto(String json)
	{
		Log.i("GameCallInto","GameCallInto:"+json);
		try{
			JSONObject msg = new JSONObject(json);
			String module = msg.getString("module");
			String func = msg.getString("func");
			if(module.equals("SDKPlatform")) {
				mSdkDelegate.callMethodCallback(func,json);
				// The flag is set before the names are read. The user string is the server and
				// role joined by a comma, for example "S1,Hero".
				if(func.equals("SubmitExtendData") && set_report_user == false){
					set_report_user = true;
					EngineCallback.SetCrashReportUser(msg.getString("server_name") + "," + msg.getString("role_name"));
				}
			}
			else if (module.equals("PhonePhoto"))
			{
				GameCallIntoCustom(json);
			}
			else if (module.equals("SDKBudly")) {

			} 
			else if (module.equals("SDKIFLYTEK")) {

			}
			else if (module.equals("BatteryModule"))
			{
				// Any func in this module initializes the battery state. onDestroy unregisters the
				// matching receiver.
				BatteryData.InitBatteryState(this);
			}
			else if (module.equals("ChatSpeaker"))
			{
				// Only "Convert" has an effect. The other recording funcs are accepted and
				// ignored.
				if(func.equals("StartRecord"))
				{
				}
				else if(func.equals("StopRecord"))
				{
				}
				else if(func.equals("CancelRecord"))
				{
				}
				else if (func.equals("SetLanguage"))
				{
				}
				else if(func.equals("SetParamter"))
				{
				}
				else if(func.equals("Convert"))
				{
					// Converts the WAV at wavPath into an MP3 at mp3Path. The log line runs only
					// after the call returns without throwing.
					LameUtil.convertmp3(msg.getString("wavPath"),msg.getString("mp3Path"));
					Log.i("Lame","Convert Finished!!!");
				}
			}
			else if(module.equals("SystemBright")) {
				if(func.equals("SetBright")) {
					SystemBright.SetBright(this,msg.getInt("bright"));
				}
			}
			else if(module.equals("SystemData")) {
				if(func.equals("Clipboard")) {
					SetClipboard(msg.getString("data"));
				}
			}
			else if(module.equals("SDKSystem")) {
				if(func.equals("RecordPermission")) {
					// The answer reaches the game through EngineCallback, either at once or after
					// the user responds.
					checkRecordPermission();
				}
			}
			else if(module.equals("SystemSetting")) {
				if(func.equals("SetPermission")) {
					SystemBright.checkWriteSettingPermission(this);
				}
			}
		}
		catch(Exception e)
		{
			Log.e("GameCallInto",e.toString());
		}
	}

	/**
	 * Receives "PhonePhoto" requests. It does nothing here, so a subclass must override it for
	 * that module to work.
	 */
	public void GameCallIntoCustom(String json)
	{

	}

	/**
	 * If the permission is already granted, "1" is reported immediately. Otherwise the system
	 * dialog is shown and the answer arrives in onRequestPermissionsResult.
	 */
	public void checkRecordPermission(){
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			// 申请RECORD_AUDIO权限
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.RECORD_AUDIO},
					REQUEST_RECORD_PERMISSION);
		}
		else{
			EngineCallback.Do("SDKSystem","RecordPermission","1");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The delegate sees every permission result first. Only REQUEST_RECORD_PERMISSION is then
		// handled here.
		mSdkDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_RECORD_PERMISSION: {
				// 结果为空（请求被中断）或被拒绝时视为未授权
				if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					Log.e("checkRecordPermission","用户拒绝了权限");
					EngineCallback.Do("SDKSystem","RecordPermission","0");
				} else {
					Log.e("checkRecordPermission","授权成功");
					EngineCallback.Do("SDKSystem","RecordPermission","1");
				}
				break;
			}
			default: {
				break;
			}

		}
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
		mSdkDelegate.onWindowFocusChanged(hasFocus);
	}

	// Force event injection by overriding dispatchKeyEvent().
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events are injected directly. All other key events take the normal
		// path, which ends in onKeyDown or onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
		return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)        { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event){ return mUnityPlayer.injectEvent(event); }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		mSdkDelegate.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onNewIntent(Intent intent){
		mSdkDelegate.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the newest one.
		this.setIntent(intent);
	}

	@Override
	protected void onStart() {
		mSdkDelegate.onStart();
		super.onStart();
	}

	@Override
	protected void onRestart() {
		mSdkDelegate.onRestart();
		super.onRestart();
	}

	@Override
	protected void onStop() {
		mSdkDelegate.onStop();
		super.onStop();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	/**
	 * Adds six MemoryInfo totals, each in kilobytes. Several of these totals overlap, so the sum
	 * is larger than any single figure and is only comparable with other readings from this
	 * method.
	 */
	public int getMemory() {
		int totalMem = 0;
		Debug.MemoryInfo mi = new Debug.MemoryInfo();
		Debug.getMemoryInfo(mi);

		totalMem = mi.getTotalPrivateClean() + mi.getTotalPrivateDirty()
				+ mi.getTotalPss() + mi.getTotalSharedClean()
				+ mi.getTotalSharedDirty() + mi.getTotalSwappablePss();
		Log.i("unity","current memory : " + totalMem);
		return totalMem;
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Unity is told about low memory only at the running-critical level. Other levels go to
		// super alone.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
			mUnityPlayer.lowMemory();
		}
	}

	// Notify Unity of the configuration change.
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// Unity is notified before the delegate, after the framework has applied the new
		// configuration.
		mUnityPlayer.configurationChanged(config);
		mSdkDelegate.onConfigurationChanged(config);
	}
}
