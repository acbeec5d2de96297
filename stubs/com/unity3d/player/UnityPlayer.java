/*
 * Stand-in for the Unity engine's player view (not rebuilt here): an empty FrameLayout with the
 * members the game shell calls. UnitySendMessage logs each message and keeps it in `messages`, so
 * the start example and the tests can read what the engine was told.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
	/** The text of every message sent to the engine, oldest first. */
	public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

	public UnityPlayer(Context context) {
		super(context);
		setFocusable(true);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + " " + message);
		messages.add(message);
	}

	public void quit() { Log.i("UnityPlayer", "quit"); }
	public void pause() { Log.i("UnityPlayer", "pause"); }
	public void resume() { Log.i("UnityPlayer", "resume"); }
	public void windowFocusChanged(boolean hasFocus) { Log.i("UnityPlayer", "focus " + hasFocus); }
	public boolean injectEvent(InputEvent event) { Log.i("UnityPlayer", "event " + event); return true; }
	public void lowMemory() { Log.i("UnityPlayer", "lowMemory"); }
	public void configurationChanged(Configuration config) { Log.i("UnityPlayer", "configuration " + config); }
}
