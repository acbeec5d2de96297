package Common;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Answers to the engine: each one is a JSON message {"module","func","param"} sent to the game
 * object GAME_OBJECT's method METHOD.
 */
public class EngineCallback {
	public static final String GAME_OBJECT = "SDKManager";
	public static final String METHOD = "OnSDKCallback";

	public static void Do(String module, String func, String param) {
		try {
			JSONObject msg = new JSONObject();
			msg.put("module", module);
			msg.put("func", func);
			msg.put("param", param);
			UnityPlayer.UnitySendMessage(GAME_OBJECT, METHOD, msg.toString());
		} catch (Exception e) {
			Log.e("EngineCallback", e.toString());
		}
	}

	public static void SetCrashReportUser(String user) {
		CrashReport.setUserId(user);
	}
}
