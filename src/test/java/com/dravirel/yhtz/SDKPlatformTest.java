/*
 * Robolectric tests for the SDKPlatform commands of the game activity: login and fast-tap
 * dropping, sign-in failure and the wait for the public key, logout and switch, role events,
 * payment, the exit dialog, notify tags, sharing, the service URL, and how user calls reach the
 * sign-in and data-report plugins. Results are read from what testsupport.Engine reports as sent
 * to the engine and from log lines under plugin tags. The pay tests start local hosts through
 * Engine and poll for log lines that background threads write.
 */
package com.dravirel.yhtz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.manling.utils.MLSdkUtils;
import com.melredor.MelreDorUser;
import com.melredor.menusdk.KFActivity;
import com.melredor.sdk.MLAdData;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.plugin.UMLUser;
import com.melredor.sdk.utils.MLPropertiesUtils;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Engine;

@RunWith(RobolectricTestRunner.class)
public class SDKPlatformTest {
	/**
	 * Role members for SubmitExtendData. reg_time 1500 shows up as roleCTime 1500000, and the
	 * space in the role name becomes %20 in the stored query string.
	 */
	private static final String ROLE = ",\"real_server\":\"7\",\"server_name\":\"S7\",\"role_id\":\"r1\",\"role_name\":\"Ann Lee\","
			+ "\"reg_time\":1500,\"role_level\":\"9\",\"balance\":5,\"vip\":\"2\",\"recharge_money\":\"60\"";
	/**
	 * Pay members; order_num 10023 is expected back in the logs with a -yh_ml suffix.
	 */
	private static final String PAY = ",\"balance\":5,\"order_num\":\"10023\",\"pay_money\":6,\"product_id\":\"p6\",\"product_name\":\"gems\","
			+ "\"role_id\":\"r1\",\"role_level\":9,\"role_name\":\"Ann\",\"real_server\":\"7\",\"server_name\":\"S7\",\"vip\":\"2\"";
	private MainActivity game;

	@Before
	public void start() {
		UnityPlayer.messages.clear();
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The fast-click time of earlier tests lies on another clock: tap once, then wait it out.
		MLSdkUtils.isFastClick();
		// 2000 ms of looper time passes after the tap, so a test's first LoginRequest is not taken
		// as a fast click.
		idleFor(2000);
	}

	/**
	 * JUnit runs this even when a test fails, so no host is left running for the next test.
	 */
	@After
	public void stop() {
		Engine.stopHosts();
	}

	/**
	 * Idles after every call so work the SDK posts to the main thread runs before the test
	 * asserts.
	 */
	private void call(String func, String extra) {
		game.GameCallInto("{\"module\":\"SDKPlatform\",\"func\":\"" + func + "\"" + extra + "}");
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(text)) return true;
		}
		return false;
	}

	/** Waits for a line that a fetch thread logs, running what it posts to the main thread. */
	private static void await(String tag, String text) throws Exception {
		for (int i = 0; i < 250 && !logged(tag, text); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text, logged(tag, text));
	}

	@Test
	public void loginSendsAccountAndDropsFastTap() throws Exception {
		// No looper time passes between the two taps, so the second falls inside the fast-click
		// window and only one reply is expected.
		call("LoginRequest", "");
		call("LoginRequest", "");

		assertEquals(1, Engine.sent("SDKPlatform", "LoginRequest").size());
		JSONObject login = new JSONObject(Engine.last("SDKPlatform", "LoginRequest"));
		assertEquals(1093, login.getInt("sdk_channel"));
		assertFalse(login.getString("token").isEmpty());
		// paramstr is itself a JSON string whose uid and token must match the outer members.
		JSONObject paramstr = new JSONObject(login.getString("paramstr"));
		assertEquals(login.getString("uid"), paramstr.getString("uid"));
		assertEquals(login.getString("token"), paramstr.getString("token"));
	}

	@Test
	public void failedSignInToastsAndLoginWaitsForPublicKey() throws Exception {
		// An empty result map counts as a failed sign-in and only shows a toast.
		MLSDK.getInstance().onLoginResult(new HashMap<String, String>());
		assertEquals("获取用户信息失败，请重新登陆", ShadowToast.getTextOfLatestToast());

		// With publicKey null, login posts a DelayedLogin instead of replying. Restoring the key
		// and letting 1500 ms pass lets the retry send the reply.
		Field key = MLSDK.class.getDeclaredField("publicKey");
		key.setAccessible(true);
		Object known = key.get(MLSDK.getInstance());
		key.set(MLSDK.getInstance(), null);
		call("LoginRequest", "");
		assertNull(Engine.last("SDKPlatform", "LoginRequest"));
		key.set(MLSDK.getInstance(), known);
		idleFor(1500);
		assertNotNull(Engine.last("SDKPlatform", "LoginRequest"));
	}

	@Test
	public void logoutAndSwitchSendLoginOut() {
		// Before any login the reply is {}. After a login it carries noLogin 1, and switchLogin
		// adds a third reply that is {} again.
		call("LoginOut", "");
		assertEquals("{}", Engine.last("SDKPlatform", "LoginOut"));
		assertTrue(logged("MLAnalytics", "logout"));

		call("LoginRequest", "");
		call("LoginOut", "");
		assertEquals("{\"noLogin\":1}", Engine.last("SDKPlatform", "LoginOut"));

		MelreDorUser.getInstance().switchLogin();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, Engine.sent("SDKPlatform", "LoginOut").size());
		assertEquals("{}", Engine.last("SDKPlatform", "LoginOut"));
	}

	@Test
	public void roleEventsReachSdkAndKfOpensCustomerService() {
		// Type 101 stores nothing. 102 stores the role as a query string under hwkfdata. 108 opens
		// KFActivity with kf set to hwkf.
		call("SubmitExtendData", ",\"type\":\"101\"" + ROLE);
		assertFalse(game.getSharedPreferences("AccountVists", 0).contains("hwkfdata"));

		call("SubmitExtendData", ",\"type\":\"102\"" + ROLE);
		assertEquals("eventName=createRole&roleId=r1&roleName=Ann%20Lee&serverId=7&serverName=S7&roleCTime=1500000"
				+ "&roleLevel=9&vipLevel=2&recharge=60", game.getSharedPreferences("AccountVists", 0).getString("hwkfdata", ""));

		call("SubmitExtendData", ",\"type\":\"108\"" + ROLE);
		Intent kf = shadowOf(game).getNextStartedActivity();
		assertEquals(KFActivity.class.getName(), kf.getComponent().getClassName());
		assertEquals("hwkf", kf.getStringExtra("kf"));
	}

	@Test
	public void payFetchesPlatformAndBillingAnswersUnpaid() throws Exception {
		Engine.startHosts();
		call("PayRequest", PAY);
		// The billing log shows order, product and price, and the pay result 11 then arrives
		// through SDKDelegate.
		await("BillingPay", "order 10023-yh_ml product p6 price 60 CNY");
		await("SDKDelegate", "message:pay result 11 for order 10023-yh_ml");
	}

	@Test
	public void payWithoutKeyOrConfigHostStartsNoPayment() throws Exception {
		Engine.startHosts();
		// The call without vip and the call made after the hosts stop each finish with their own
		// SDKDelegate line, and neither may reach billing.
		call("PayRequest", PAY.replace(",\"vip\":\"2\"", ""));
		await("SDKDelegate", "plat=yh_ml");

		Engine.stopHosts();
		call("PayRequest", PAY);
		await("SDKDelegate", "error=拉取线上文件错误");
		assertTrue(ShadowLog.getLogsForTag("BillingPay").isEmpty());
	}

	@Test
	public void exitDialogCancelDismissesAndConfirmFinishes() {
		call("SDKExit", "");
		// The positive button carries the cancel label and only dismisses; the neutral button
		// confirms.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());

		call("SDKExit", "");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// System.exit(0) is turned into an exception so that the JVM running the tests survives.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission perm) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		// The exception from checkExit comes out of performClick. finally removes the manager, and
		// isFinishing being true shows that finish ran before the exit.
		try {
			confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(game.isFinishing());
	}

	@Test
	public void notifiesReachSdkWithTheirTags() {
		// Each notify passes its own tag to the sign-in plugin's customExtraData.
		call("VPlusNotify", "");
		call("VPlusBbsNotify", "");
		call("OppoNotify", "");
		assertTrue(logged("SignInUser", "customExtraData V+"));
		assertTrue(logged("SignInUser", "customExtraData bbs"));
		assertTrue(logged("SignInUser", "customExtraData oppo_gamecenter"));
	}

	@Test
	public void shareOffersImageToShareSheet() throws Exception {
		File image = new File(game.getFilesDir(), "shot.png");
		image.createNewFile();
		// The shared path is turned into a FileProvider content uri under the files root, not a
		// file uri.
		call("DoShare", ",\"path\":\"" + image.getPath() + "\"");

		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals("content://com.melredor.sysnfys.game.fileprovider/files/shot.png",
				send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void mainServiceUrlComesFromSilangConfig() {
		// The main service URL comes from the SDK's properties config.
		assertEquals("http://127.0.0.1:8765/silang/", MLPropertiesUtils.getMainServiceUrl());
	}

	@Test
	public void userCallsReachSignInPlugin() {
		// Each UMLUser call must log its name under SignInUser; login with an argument shows up as
		// loginCustom.
		UMLUser user = MelreDorUser.getInstance();
		user.showAccountCenter();
		user.realNameRegister(null);
		user.login("phone");
		user.loginResponse("{}");
		user.customAdExtraData(new MLAdData());
		user.exit();
		user.postGiftCode("G1");
		for (String received : new String[] {"showAccountCenter", "realNameRegister", "loginCustom phone",
				"loginResponse {}", "customAdExtraData", "exit", "postGiftCode G1"}) {
			assertTrue(received, logged("SignInUser", received));
		}
		// Only the calls UMLUser reports reach the report plugin, each once and with its data.
		call("SubmitExtendData", ",\"type\":\"103\"" + ROLE);
		user.logout();
		List<String> reports = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DataReport")) reports.add(item.msg);
		assertEquals(Arrays.asList("loginResponse {}", "exit", "submitExtraData {eventName=enterGame, roleId=r1, roleName=Ann Lee,"
				+ " serverId=7, serverName=S7, roleCTime=1500000, roleLevel=9, vipLevel=2, recharge=60}", "logout"), reports);
	}
}
