package Common;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The platform SDK's side of EngineActivity: the activity forwards its lifecycle and the engine's
 * SDKPlatform calls here. A subclass answers the calls and may extend the hooks.
 */
public abstract class PlatformBase {
	protected EngineActivity mActivity;

	public void Init(EngineActivity activity) {
		mActivity = activity;
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onRestart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStart() {}
	public void onStop() {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {}
	public void onWindowFocusChanged(boolean hasFocus) {}

	public abstract Boolean CallBoolFunc(String methon_name, String param_data);
	public abstract int CallIntFunc(String methon_name, String param_data);
	public abstract String CallStringFunc(String methon_name, String param_data);
	public abstract void callMethodCallback(String methon_name, String param_data);
}
