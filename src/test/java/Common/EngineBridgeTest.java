/*
 * Robolectric tests that start the game activity and check that it embeds the engine view, uses
 * itself as the SDK context and forwards key, configuration and lifecycle events, judged by log
 * lines from the engine and the SDK delegate. A second test sends malformed or incomplete JSON
 * calls and expects false, zero, an empty string and no engine message.
 */
package Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dravirel.yhtz.MainActivity;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.plugin.UMLUser;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EngineBridgeTest {
	/**
	 * UnityPlayer.messages is static and outlives each activity, so it is emptied before every
	 * test to keep the isEmpty check to this test's calls.
	 */
	@Before
	public void clear() {
		UnityPlayer.messages.clear();
	}

	/**
	 * Looks for an exact match among the ShadowLog entries under the tag; a message that only
	 * contains the text does not count.
	 */
	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(text)) return true;
		}
		return false;
	}

	@Test
	public void startInitialisesSdkAndForwardsEvents() {
		// setup drives the activity through create, start and resume, so the view tree and SDK are
		// in place before the checks.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity game = controller.get();

		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		assertSame(game, MLSDK.getInstance().getContext());
		assertTrue(UMLUser.getInstance().isSupport("login"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());

		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		game.onConfigurationChanged(new Configuration());
		// Pausing alone must reach both the engine view and the SDK delegate before stop and
		// destroy are driven.
		controller.pause();
		assertTrue(logged("UnityPlayer", "pause"));
		assertTrue(logged("SDKDelegate", "onPause~"));
		controller.stop().destroy();
		assertTrue(logged("UnityPlayer", "quit"));
		assertTrue(logged("SDKDelegate", "onDestroy~"));
	}

	@Test
	public void badCallsAnswerFalseZeroOrEmpty() {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Cases in order: unparsable text, no func, an unknown module, no module, and an unknown
		// func in a known module.
		assertFalse(game.CallBoolFunc("not json"));
		assertFalse(game.CallBoolFunc("{\"module\":\"SDKPlatform\"}"));
		assertEquals(0, game.CallIntFunc("{\"module\":\"Unknown\",\"func\":\"GetBright\"}"));
		assertEquals("", game.CallStringFunc("{\"func\":\"GetPackageName\"}"));
		assertEquals("", game.CallStringFunc("{\"module\":\"SDKPlatform\",\"func\":\"Anything\"}"));
		game.GameCallInto("{broken");
		assertTrue(UnityPlayer.messages.isEmpty());
	}
}
