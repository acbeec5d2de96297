/*
 * Robolectric tests that drive the floating menu button. Each test starts the game activity and
 * signs in through GameCallInto so the button appears, then clicks views found by resource name.
 * It then checks the activities that were started, their WebView pages and the button's
 * visibility. Started activities come from the shadow's queue of intents and are built by open,
 * which first checks that the intent names the expected class. The main looper is idled after each
 * step, so posted work such as the button reappearing has run before the check.
 */
package com.melredor.menusdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dravirel.yhtz.MainActivity;
import com.manling.utils.MLSdkUtils;
import com.manling.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import testsupport.Engine;

@RunWith(RobolectricTestRunner.class)
public class MenuSdkTest {
	/**
	 * The game activity, built fresh for each test; the floating button sits on its window.
	 */
	private MainActivity game;
	/**
	 * The floating button, taken from the menu SDK singleton after sign-in; its visibility shows
	 * whether a menu or page is on top.
	 */
	private View button;

	/** The game started (SDK init gives the menu SDK the activity) and signed in, which shows the menu; no customer-service host. */
	@Before
	public void startGame() {
		// The message list is static, so messages from earlier tests would otherwise still be in
		// it.
		UnityPlayer.messages.clear();
		// With no server on the hosts port, a fetch started at sign-in has nothing to read;
		// floatingMenu relies on this for its first hidden red dot.
		Engine.stopHosts();
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The fast-click time of earlier tests lies on another clock: tap once, then wait it out.
		MLSdkUtils.isFastClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Signing in is what shows the menu button.
		game.GameCallInto("{\"module\":\"SDKPlatform\",\"func\":\"LoginRequest\"}");
		// Runs the sign-in work posted to the main looper before the button is read.
		idle();
		button = MLMUSDK.getInstance().mainMenu;
	}

	/**
	 * Runs the tasks already due on the main looper without moving its clock forward.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fails at the assertion when the intent targets another class, or throws when no intent was
	 * started; otherwise it builds the activity with that intent and runs setup.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Ids are resolved by name as strings of the form R.id.<name>, through ResourceHelper.
	 */
	private static View find(Activity activity, String id) {
		return activity.findViewById(ResourceHelper.getIdentifier(activity, "R.id." + id));
	}

	/**
	 * The cast requires the id to name a WebView; the shadow exposes the last loaded URL and the
	 * installed clients.
	 */
	private static ShadowWebView web(Activity activity, String id) {
		return shadowOf((WebView) find(activity, id));
	}

	/**
	 * Each call takes one intent off the game's queue, so the intent it returns must be the one
	 * started by this click.
	 */
	private MultipleMenuActivity tapButton() {
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(View.GONE, button.getVisibility());
		return open(MultipleMenuActivity.class, shadowOf(game).getNextStartedActivity());
	}

	/** The button on the game's window opens the menu; each item does what it says; the unread count marks customer service. */
	@Test
	public void floatingMenu() throws Exception {
		// The button's parent is the decor view itself, so it floats over the game's own content.
		assertSame(game.getWindow().getDecorView(), button.getParent());
		// With no host running, the unread count stays at zero and the red dot is hidden.
		assertEquals(View.GONE, find(tapButton(), "hw_kf_red_dian").getVisibility());
		// The customer-service host's unread count (stubs/hosts/kf/msgCount), fetched when the button comes back.
		Engine.startHosts();
		MLMUSDK.getInstance().setMenuViewVis();
		SharedPreferences prefs = game.getSharedPreferences("AccountVists", 0);
		// The fetch does not run on the main looper, so this polls real time for up to 250 × 20 ms
		// = 5 s, until the stored count turns nonzero.
		for (int i = 0; i < 250 && prefs.getInt("msgRedCount", 0) == 0; i++) Thread.sleep(20);
		assertEquals(3, prefs.getInt("msgRedCount", 0));
		// Lets work that the fetch posted reach the main thread before the menu is opened.
		idle();

		// Each pair is a menu row's view id and the SDK param key holding the URL that the row
		// must send to the browser.
		for (String[] item : new String[][]{{"ll_fanpage", "ML_FBURL"}, {"ll_website", "ML_GWURL"}}) {
			MultipleMenuActivity menu = tapButton();
			assertEquals(View.VISIBLE, find(menu, "hw_kf_red_dian").getVisibility());
			find(menu, item[0]).performClick();
			Intent browser = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(MLSDK.getInstance().getSDKParams().getString(item[1]), browser.getDataString());
			// Choosing an item finishes the menu; the idle that follows lets the button come back
			// before the next tapButton asserts that it is visible.
			assertTrue(menu.isFinishing());
			idle();
		}

		MultipleMenuActivity menu = tapButton();
		find(menu, "ll_kefu").performClick();
		assertTrue(menu.isFinishing());
		KFActivity kf = open(KFActivity.class, shadowOf(menu).getNextStartedActivity());
		// Opened from the menu, the page is not of the role-data type.
		assertFalse("hwkf".equals(kf.kfType));
		idle();
		// The button stays hidden while customer service is open.
		assertEquals(View.GONE, button.getVisibility());

		// Left without a choice: the button comes back.
		ActivityController<MultipleMenuActivity> left = Robolectric.buildActivity(MultipleMenuActivity.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		idle();
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	/** SubmitExtendData type 108 opens customer service as "hwkf" with the role data; close and Back. */
	@Test
	public void customerService() {
		// Type 108 makes the SDK store the role fields as a query string under hwkfdata and start
		// the customer-service page; the intent is queued by this call alone, with no click.
		game.GameCallInto("{\"module\":\"SDKPlatform\",\"func\":\"SubmitExtendData\",\"type\":\"108\",\"real_server\":\"9\","
				+ "\"server_name\":\"S9\",\"role_id\":\"77\",\"role_name\":\"Ann\",\"reg_time\":1,\"role_level\":\"3\","
				+ "\"balance\":0,\"vip\":\"1\",\"recharge_money\":\"0\"}");
		idle();
		String roleData = game.getSharedPreferences("AccountVists", 0).getString("hwkfdata", "");
		assertTrue(roleData, roleData.contains("roleName=Ann"));
		// Hidden first, so the check after closing shows that this page leaves it hidden.
		button.setVisibility(View.GONE);

		KFActivity kf = open(KFActivity.class, shadowOf(game).getNextStartedActivity());
		assertEquals("hwkf", kf.kfType);
		ShadowWebView page = web(kf, "hw_webview");
		// The stored string follows the ? unchanged, so the local page reads the role data from
		// its query.
		assertEquals("file:///android_asset/www/FB.html?" + roleData, page.getLastLoadedUrl());
		// Script in the file page reaches no other file or origin.
		assertFalse(kf.webView.getSettings().getAllowFileAccessFromFileURLs());
		assertFalse(kf.webView.getSettings().getAllowUniversalAccessFromFileURLs());
		// Network images wait until the page has finished.
		assertTrue(kf.webView.getSettings().getBlockNetworkImage());
		// Robolectric loads nothing, so the client's onPageFinished is called by hand to lift the
		// image block.
		page.getWebViewClient().onPageFinished(kf.webView, page.getLastLoadedUrl());
		assertFalse(kf.webView.getSettings().getBlockNetworkImage());

		find(kf, "hw_close_kf").performClick();
		assertTrue(kf.isFinishing());
		idle();
		assertEquals(View.GONE, button.getVisibility());

		// With kf set to "menu", Back finishes the page and, unlike the close above, the button
		// returns.
		kf = open(KFActivity.class, new Intent(game, KFActivity.class).putExtra("kf", "menu"));
		kf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(kf.isFinishing());
		idle();
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	/** The page given as gwUrl; http(s) pages and downloads go to the browser; close finishes and brings the button back. */
	@Test
	public void facebookPage() {
		button.setVisibility(View.GONE);
		// The controller is kept so the activity can later be taken through pause, stop and
		// destroy.
		ActivityController<HWFBActivity> controller = Robolectric.buildActivity(HWFBActivity.class,
				new Intent(game, HWFBActivity.class).putExtra("gwUrl", "https://gw.example/")).setup();
		HWFBActivity fb = controller.get();
		ShadowWebView page = web(fb, "hw_fb_webview");
		assertEquals("https://gw.example/", page.getLastLoadedUrl());
		// The page itself stays here; only other http(s) pages go to the browser.
		Intent last = shadowOf(fb).peekNextStartedActivity();
		page.getWebViewClient().onPageStarted(fb.webView, "https://gw.example/", null);
		assertSame(last, shadowOf(fb).peekNextStartedActivity());

		page.getWebViewClient().onPageStarted(fb.webView, "https://fb.example/post", null);
		assertEquals("https://fb.example/post", shadowOf(fb).getNextStartedActivity().getDataString());
		// Only the URL argument counts here; the other strings are empty and the length is 1.
		page.getDownloadListener().onDownloadStart("https://fb.example/a.apk", "", "", "", 1);
		Intent browser = shadowOf(fb).getNextStartedActivity();
		assertEquals("https://fb.example/a.apk", browser.getDataString());
		assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));

		find(fb, "hw_close_kf").performClick();
		assertTrue(fb.isFinishing());
		controller.pause().stop().destroy();
		idle();
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	/** The page's file chooser opens the image picker and the answer reaches the page (none when cancelled). */
	@Test
	public void fileChooser() {
		// A one-slot array lets the anonymous callback store its answer where the test can read
		// it.
		final Uri[][] answer = new Uri[1][];
		ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
			public void onReceiveValue(Uri[] value) { answer[0] = value; }
		};
		Uri image = Uri.parse("content://media/external/images/1");

		KFActivity kf = open(KFActivity.class, new Intent(game, KFActivity.class).putExtra("kf", "menu"));
		// Returning true tells the WebView that the activity has taken the callback and will
		// answer it.
		assertTrue(web(kf, "hw_webview").getWebChromeClient().onShowFileChooser(kf.webView, callback, null));
		Intent chooser = shadowOf(kf).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The result goes to the activity's onActivityResult with the chooser's request code, and
		// the data URI reaches the callback as a one-element array.
		shadowOf(kf).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
		assertArrayEquals(new Uri[]{image}, answer[0]);

		// answer[0] still holds the image from the first case, so the null afterwards shows that
		// the cancel called the callback with null.
		HWFBActivity fb = Robolectric.buildActivity(HWFBActivity.class, new Intent(game, HWFBActivity.class).putExtra("gwUrl", "")).setup().get();
		web(fb, "hw_fb_webview").getWebChromeClient().onShowFileChooser(fb.webView, callback, null);
		shadowOf(fb).receiveResult(shadowOf(fb).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(answer[0]);
	}
}
