/*
 * Robolectric tests of runtime permission requests. Some go through the game's
 * RequestAudioPermission call, whose answer is read from the engine messages with Engine.last.
 * Others call PermissionManager directly with a callback that records its outcomes. Grant and deny
 * states are set on the application shadow before any activity is built, and requests are read
 * back from the activity shadow. Answers are delivered by calling the result methods by hand with
 * the request code that was asked.
 */
package com.melredor.sdk.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dravirel.yhtz.MainActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Engine;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
	/**
	 * The engine call that asks for the microphone; its answer returns as the param of a message
	 * with the same module and func.
	 */
	private static final String AUDIO = "{\"module\":\"SDKPlatform\",\"func\":\"RequestAudioPermission\"}";
	/**
	 * Records each outcome as "<name> granted" or "<name> refused" in order of arrival, so a test
	 * can check which callbacks fired and how often.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void clear() {
		// The list is static, so an answer from an earlier test could otherwise be read by
		// Engine.last.
		UnityPlayer.messages.clear();
	}

	private PermissionCallback callback(final String name) {
		return new PermissionCallback() {
			public void permissionGranted() { calls.add(name + " granted"); }
			public void permissionRefused() { calls.add(name + " refused"); }
		};
	}

	/** Granted at once -> "1" without asking. */
	@Test
	public void audioPermissionAlreadyGranted() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		game.GameCallInto(AUDIO);
		// The answer is sent during GameCallInto itself, with no request made and no looper idle.
		assertEquals("1", Engine.last("SDKPlatform", "RequestAudioPermission"));
	}

	/**
	 * Otherwise the request, then "1" or "0" from the answer, as the activity receives it.
	 * The SDK's base permissions are granted, so its own start-up request is not the one pending
	 * (Android answers a second pending request at once, empty).
	 */
	@Test
	public void audioPermissionAnswered() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(RECORD_AUDIO);
		// Each answer gets a fresh game activity and the same request.
		for (int answer : new int[]{PERMISSION_GRANTED, PERMISSION_DENIED}) {
			MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
			game.GameCallInto(AUDIO);
			// Robolectric shows no dialog; the shadow only records the request, so the test
			// supplies the answer.
			ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
			assertArrayEquals(new String[]{RECORD_AUDIO}, asked.requestedPermissions);
			// Nothing has been answered before the result arrives.
			assertNull(Engine.last("SDKPlatform", "RequestAudioPermission"));
			// Passing back the request code the activity asked with is what routes the answer to
			// the SDK's pending request.
			game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
			assertEquals(answer == PERMISSION_GRANTED ? "1" : "0", Engine.last("SDKPlatform", "RequestAudioPermission"));
			// Clearing between rounds keeps the first round's "1" from being read in the second.
			UnityPlayer.messages.clear();
		}
		// Its code is not the activity's own microphone request (0), so that one answers nothing.
		assertNull(Engine.last("SDKSystem", "RecordPermission"));
	}

	/** Each answer reaches only the callback with its code, once; unknown codes are ignored. */
	@Test
	public void answerRoutedByCode() {
		// Both are denied, so each ask issues a real request with its own code.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA, RECORD_AUDIO);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PermissionManager.askForPermission(activity, CAMERA, callback("camera"));
		int camera = shadowOf(activity).getLastRequestedPermission().requestCode;
		PermissionManager.askForPermission(activity, RECORD_AUDIO, callback("audio"));
		int audio = shadowOf(activity).getLastRequestedPermission().requestCode;
		assertNotEquals(camera, audio);

		PermissionManager.onRequestPermissionResult(audio, new String[]{RECORD_AUDIO}, new int[]{PERMISSION_DENIED});
		// A second answer for the audio code adds nothing, since the first one already used that
		// code.
		PermissionManager.onRequestPermissionResult(audio, new String[]{RECORD_AUDIO}, new int[]{PERMISSION_GRANTED});
		// Code 0 belongs to neither request and is dropped.
		PermissionManager.onRequestPermissionResult(0, new String[]{CAMERA}, new int[]{PERMISSION_DENIED});
		// An empty answer (request interrupted) counts as refused.
		PermissionManager.onRequestPermissionResult(camera, new String[0], new int[0]);
		// The order follows delivery, audio's first answer and then camera's empty one; the later
		// audio grant and the code-0 answer add no entries.
		assertEquals(Arrays.asList("audio refused", "camera refused"), calls);
	}

	/** All granted -> the callback succeeds at once and nothing is asked. */
	@Test
	public void allGrantedNotAsked() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PermissionManager.askForPermission(activity, new String[]{CAMERA, RECORD_AUDIO}, callback("both"));
		assertEquals(Arrays.asList("both granted"), calls);
		// Nothing was asked, so the shadow holds no request.
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}
}
