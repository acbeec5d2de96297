/*
 * Robolectric tests for the device commands of the game activity. Each test builds a JSON call
 * with module, func and extra members and sends it through GameCallInto or a typed Call*Func
 * method. It then checks the reply, the Android state the command changed, or what
 * testsupport.Engine reports as sent to the engine. The commands cover brightness, the
 * write-settings screen, cutout insets and memory, phone and package data, clipboard, battery
 * broadcasts, WAV-to-MP3 conversion, microphone permission, orientation turns, the crash-report
 * user and the PhotoView capture and pick flow.
 */
package Device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.DisplayCutout;
import android.view.InsetsState;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.ViewRootImpl;

import com.dravirel.yhtz.MainActivity;
import com.dravirel.yhtz.PhotoView;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Engine;

/** The device and system commands EngineActivity offers the engine. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsTest {
	private ActivityController<MainActivity> controller;
	private MainActivity game;

	/**
	 * Each test gets a freshly set-up activity, and the static engine message list is emptied
	 * first so earlier tests leave nothing behind.
	 */
	@Before
	public void start() {
		UnityPlayer.messages.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
	}

	/**
	 * Builds the call by concatenation, so extra must be empty or begin with a comma and hold
	 * valid JSON members, and values must not contain quotes; call("SystemBright", "GetBright",
	 * "") gives {"module":"SystemBright","func":"GetBright"}.
	 */
	private static String call(String module, String func, String extra) {
		return "{\"module\":\"" + module + "\",\"func\":\"" + func + "\"" + extra + "}";
	}

	/**
	 * Runs what is queued on the main looper, so broadcast receivers and posted view updates
	 * happen before the assertions.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A round trip: the value SetBright writes is the value GetBright reads back.
	 */
	@Test
	public void brightnessWrittenBySetBrightIsReadByGetBright() {
		game.GameCallInto(call("SystemBright", "SetBright", ",\"bright\":120"));
		assertEquals(120, game.CallIntFunc(call("SystemBright", "GetBright", "")));
	}

	@Test
	public void setPermissionOpensWriteSettingsOnlyWhenWritingIsNotAllowed() {
		shadowOf(game).clearNextStartedActivities(); // the SDK's start-up permission request
		// Writing settings is allowed by default here, so the call must start no activity.
		game.GameCallInto(call("SystemSetting", "SetPermission", ""));
		assertNull(shadowOf(game).getNextStartedActivity());

		// MODE_ERRORED for this uid and package makes the write-settings check fail, so the same
		// call must now open the settings page for this package.
		shadowOf(game.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
				Process.myUid(), game.getPackageName(), AppOpsManager.MODE_ERRORED);
		game.GameCallInto(call("SystemSetting", "SetPermission", ""));
		Intent opened = shadowOf(game).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.getAction());
		assertEquals(Uri.parse("package:com.melredor.sysnfys.game"), opened.getData());
	}

	@Test
	public void systemDataAnswersTheCutoutInsetsAndMemory() {
		// With no cutout reported, both the safe inset and the direction are 0; the memory
		// readings only need to be non-negative.
		assertEquals(0, game.CallIntFunc(call("SystemData", "GetSafeTop", "")));
		assertEquals(0, game.CallIntFunc(call("SystemData", "OrientationChanged", "")));
		assertTrue(game.CallIntFunc(call("SystemData", "CurrentMemory", "")) >= 0);
		assertTrue(game.CallIntFunc(call("SystemData", "CurrentActivityMemory", "")) >= 0);

		// A cutout on the right: the largest inset, and direction 4; one on both sides: left wins.
		cutout(Insets.of(0, 30, 88, 0));
		// GetSafeTop answers 88, not the top inset of 30, so it reports the largest side rather
		// than the top one.
		assertEquals(88, game.CallIntFunc(call("SystemData", "GetSafeTop", "")));
		assertEquals(4, game.CallIntFunc(call("SystemData", "OrientationChanged", "")));
		cutout(Insets.of(40, 0, 88, 0));
		// Left 40 and right 88 give direction 3 even though the right inset is larger.
		assertEquals(3, game.CallIntFunc(call("SystemData", "OrientationChanged", "")));
	}

	/**
	 * Copies the window's current insets state, swaps in a display cutout with the given safe
	 * insets and nothing else, hands the state to the insets controller, then idles so the
	 * activity sees the change before the next query.
	 */
	private void cutout(Insets safe) {
		ViewRootImpl root = game.getWindow().getDecorView().getViewRootImpl();
		InsetsState state = new InsetsState(root.getInsetsController().getState(), true);
		state.setDisplayCutout(new DisplayCutout(safe, null, null, null, null));
		root.getInsetsController().onStateChanged(state);
		idle();
	}

	@Test
	public void systemStringsAnswerImeiOnlyWithPhoneStatePermission() {
		// Without READ_PHONE_STATE the IMEI query answers an empty string instead of failing; once
		// the permission is granted, the value set on the shadow telephony manager comes back
		// unchanged.
		assertEquals("", game.CallStringFunc(call("SDKSystem", "GetIMEI", "")));
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(game.getSystemService(TelephonyManager.class)).setImei("867530900000001");
		assertEquals("867530900000001", game.CallStringFunc(call("SDKSystem", "GetIMEI", "")));

		assertEquals("com.melredor.sysnfys.game", game.CallStringFunc(call("SDKSystem", "GetPackageName", "")));
		// The ABI list comes back in bracketed list form, one entry here.
		assertEquals("[armeabi-v7a]", game.CallStringFunc(call("SDKSystem", "GetCPUABIS", "")));
	}

	@Test
	public void clipboardReceivesTheText() {
		// Non-ASCII text with a space checks that the data member reaches the clipboard unchanged.
		game.GameCallInto(call("SystemData", "Clipboard", ",\"data\":\"礼包码 A1B2\""));
		ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("礼包码 A1B2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void batteryChangesAreSentOnceEachUntilTheActivityIsDestroyed() {
		// Init registers the battery listener. Levels 57, 57, 58 send only "57" and "58", because
		// an unchanged level is dropped.
		game.GameCallInto(call("BatteryModule", "Init", ""));
		battery(57);
		battery(57);
		battery(58);
		assertEquals(Arrays.asList("57", "58"), Engine.sent("BatteryModule", "BatteryCallback"));

		// After destroy, level 59 adds nothing, so the listener no longer reacts once the activity
		// is gone.
		controller.pause().stop().destroy();
		battery(59);
		assertEquals(Arrays.asList("57", "58"), Engine.sent("BatteryModule", "BatteryCallback"));
	}

	/**
	 * Broadcasts from the application context with only the level extra, then idles so registered
	 * receivers run before the check.
	 */
	private static void battery(int level) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
		idle();
	}

	@Test
	public void convertEncodesTheWavToAnMp3() throws Exception {
		// 4000 samples at 8000 Hz is half a second of tone. The check asks only for more than 100
		// bytes and a valid MP3 start, not for particular audio.
		File wav = new File(game.getCacheDir(), "voice.wav");
		File mp3 = new File(game.getCacheDir(), "voice.mp3");
		Files.write(wav.toPath(), sineWav(8000, 4000));
		game.GameCallInto(call("ChatSpeaker", "Convert",
				",\"wavPath\":\"" + wav + "\",\"mp3Path\":\"" + mp3 + "\""));
		byte[] out = Files.readAllBytes(mp3.toPath());
		assertTrue(out.length > 100);
		// An MP3 starts with an ID3 tag or a frame sync.
		assertTrue(new String(out, 0, 3, "ISO-8859-1").equals("ID3") || ((out[0] & 0xff) == 0xff && (out[1] & 0xe0) == 0xe0));
	}

	/** A 16-bit mono PCM WAV of a 440 Hz tone. */
	private static byte[] sineWav(int rate, int samples) throws Exception {
		// Writes a 44-byte RIFF/WAVE header and then the samples. DataOutputStream writes
		// big-endian, so each int and short is byte-reversed to get the little-endian order WAV
		// uses.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes("RIFF");
		// The RIFF size counts the 36 header bytes after this field plus the data; for 4000
		// samples that is 36 + 8000 = 8036.
		out.writeInt(Integer.reverseBytes(36 + samples * 2));
		out.writeBytes("WAVEfmt ");
		// fmt chunk of 16 bytes, format 1 (PCM), 1 channel.
		out.writeInt(Integer.reverseBytes(16));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 1));
		// Byte rate is rate × 2 bytes per sample, 16000 for 8000 Hz, with block align 2 and 16
		// bits per sample.
		out.writeInt(Integer.reverseBytes(rate));
		out.writeInt(Integer.reverseBytes(rate * 2));
		out.writeShort(Short.reverseBytes((short) 2));
		out.writeShort(Short.reverseBytes((short) 16));
		out.writeBytes("data");
		// The data size is samples × 2, 8000 bytes for 4000 samples.
		out.writeInt(Integer.reverseBytes(samples * 2));
		for (int i = 0; i < samples; i++) {
			// An amplitude of 8000 stays well inside the 16-bit range; sample i is the 440 Hz sine
			// at time i / rate.
			out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate))));
		}
		return bytes.toByteArray();
	}

	/**
	 * With RECORD_AUDIO already granted, the reply "1" is sent by the call itself, with no
	 * permission result delivered.
	 */
	@Test
	public void recordPermissionAnswersAtOnceWhenTheMicrophoneIsAllowed() {
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		game.GameCallInto(call("SDKSystem", "RecordPermission", ""));
		assertEquals(Collections.singletonList("1"), Engine.sent("SDKSystem", "RecordPermission"));
	}

	@Test
	public void recordPermissionRequestsWithCodeZeroAndAnswersFromTheResult() {
		// Android asks one set at a time: the SDK's start-up request is answered first.
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// Code 0 keeps the engine's own microphone request apart from the SDK's requests, whose
		// codes run from 1 upward.
		game.GameCallInto(call("SDKSystem", "RecordPermission", ""));
		ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
		assertEquals(0, request.requestCode);
		assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
		// Nothing is sent until a result comes in.
		assertTrue(Engine.sent("SDKSystem", "RecordPermission").isEmpty());

		// Each result sends one reply for code 0: granted gives "1" and denied gives "0".
		game.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		game.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
		// An interrupted request comes back with no results: refused.
		game.onRequestPermissionsResult(0, new String[0], new int[0]);
		assertEquals(Arrays.asList("1", "0", "0"), Engine.sent("SDKSystem", "RecordPermission"));
	}

	@Test
	public void turnsOfMoreThan50DegreesSendTheDegrees() {
		// The listener is read from mOrientationListener by reflection and called directly, so no
		// sensor is needed.
		OrientationEventListener listener = ReflectionHelpers.getField(game, "mOrientationListener");
		listener.onOrientationChanged(90);
		assertEquals(4, game.mOrientationDir);
		// 120 is 30 degrees from 90, so nothing is sent and the direction stays; 270 is a
		// 150-degree jump, so it is sent and gives direction 3.
		listener.onOrientationChanged(120);
		listener.onOrientationChanged(270);
		assertEquals(3, game.mOrientationDir);
		// Lying flat reports -1: a jump that is sent but leaves the direction as it was.
		listener.onOrientationChanged(-1);
		assertEquals(3, game.mOrientationDir);
		assertEquals(Arrays.asList("90", "270", "-1"), Engine.sent("SDKSystem", "OrientationChanged"));
	}

	@Test
	public void onlyTheFirstSubmitExtendDataSetsTheCrashReportUser() {
		// set_report_user starts false after init and flips on the first SubmitExtendData, so the
		// report user is set at most once per activity.
		game.InitBuglySDK();
		assertFalse(ReflectionHelpers.<Boolean>getField(game, "set_report_user"));
		game.GameCallInto(call("SDKPlatform", "SubmitExtendData", ",\"type\":\"101\",\"server_name\":\"S1\",\"role_name\":\"R1\""));
		assertTrue(ReflectionHelpers.<Boolean>getField(game, "set_report_user"));

		// A first call lacking role_name uses up the one try as well.
		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without role_name the flag still becomes true, so a later complete call cannot set the
		// user.
		next.GameCallInto(call("SDKPlatform", "SubmitExtendData", ",\"type\":\"101\",\"server_name\":\"S3\""));
		assertTrue(ReflectionHelpers.<Boolean>getField(next, "set_report_user"));
	}

	/**
	 * Sends a PhonePhoto command, checks that it starts PhotoView, and builds that activity from
	 * the same intent so its result handling can be driven directly.
	 */
	private PhotoView openPhotoView(String type, String dir) {
		game.GameCallInto(call("PhonePhoto", type, ",\"imageName\":\"head.png\",\"imagePath\":\"" + dir + "\""));
		Intent start = shadowOf(game).getNextStartedActivity();
		assertEquals(PhotoView.class.getName(), start.getComponent().getClassName());
		return Robolectric.buildActivity(PhotoView.class, start).setup().get();
	}

	/**
	 * The flow: a capture intent, a crop of the captured file's uri, crop output written by the
	 * test, then a PNG named after imageName saved in imagePath, whose path is sent back and after
	 * which PhotoView finishes.
	 */
	@Test
	public void takePhotoIsCroppedAndSavedAsPngWhosePathIsSentBack() throws Exception {
		File dir = new File(game.getCacheDir(), "photos");
		PhotoView photo = openPhotoView("takePhoto", dir.getPath());
		ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

		shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop reads the same uri the camera was told to write to.
		assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());

		// The crop step writes its output where it was asked to.
		Uri output = crop.intent.getParcelableExtra("output");
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			// JPEG bytes go in while PNG is expected out, so the save step must decode and
			// re-encode rather than copy the file.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		File saved = new File(dir, "head.png");
		assertEquals(Collections.singletonList(saved.getPath()), Engine.sent("PhonePhoto", "ImageBack"));
		byte[] png = Files.readAllBytes(saved.toPath());
		// Bytes 1 to 3 of the PNG signature spell PNG; byte 0 is 0x89.
		assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
		assertTrue(photo.isFinishing());
	}

	@Test
	public void galleryPickGoesToCropAndACancelledPickSendsAnEmptyPath() {
		// The folder is never written to here, because this test stops at the crop request.
		PhotoView photo = openPhotoView("selectPhoto", "/sdcard/photos");
		ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The picked content uri goes unchanged into the crop intent.
		shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, shadowOf(photo).getNextStartedActivityForResult().intent.getData());

		PhotoView cancelled = openPhotoView("selectPhoto", "/sdcard/photos");
		pick = shadowOf(cancelled).getNextStartedActivityForResult();
		// A cancelled pick skips the crop, sends "" and finishes PhotoView.
		shadowOf(cancelled).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertEquals(Collections.singletonList(""), Engine.sent("PhonePhoto", "ImageBack"));
		assertTrue(cancelled.isFinishing());
	}

	/** A cancelled capture, a crop that is no image, a folder that cannot be made, and Back all send "". */
	@Test
	public void photoNotTakenOrNotSavedSendsAnEmptyPath() throws Exception {
		PhotoView photo = openPhotoView("takePhoto", game.getCacheDir().getPath());
		shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// A cancelled capture leaves uritempFile null and sends the first "".
		assertNull(photo.uritempFile);
		assertTrue(photo.isFinishing());

		ShadowBitmapFactory.setAllowInvalidImageData(false); // as a device: bytes that are no image decode to null
		File plain = new File(game.getCacheDir(), "plain");
		Files.write(plain.toPath(), "not an image".getBytes("UTF-8"));
		// The first folder gets crop output that is no image. The second lies under a plain file,
		// so it cannot be made even though the crop output is a valid PNG.
		for (String dir : new String[]{game.getCacheDir().getPath(), new File(plain, "photos").getPath()}) {
			photo = openPhotoView("takePhoto", dir);
			shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
			ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
			try (FileOutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra("output")).getPath())) {
				if (dir.startsWith(plain.getPath())) Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
				else out.write("not an image".getBytes("UTF-8"));
			}
			shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
			assertTrue(photo.isFinishing());
		}

		// Back pressed while the gallery pick is open gives the fourth "".
		openPhotoView("selectPhoto", "/sdcard/photos").onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("", "", "", ""), Engine.sent("PhonePhoto", "ImageBack"));
	}
}
