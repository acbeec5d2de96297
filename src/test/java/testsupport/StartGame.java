package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravirel.yhtz.MainActivity;
import com.unity3d.player.UnityPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example (see README): launches the game under Robolectric and plays the engine calls
 * in the file named by -Dcalls, one a line as "<method> <json>" or "wait <ms>", printing each
 * return value and every message sent to the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	private int shown;

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		showMessages();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			String[] call = line.trim().split(" ", 2);
			if (call.length < 2) continue;
			System.out.println(">> " + line.trim());
			Object result = null;
			switch (call[0]) {
				case "wait":
					long ms = Long.parseLong(call[1]);
					Thread.sleep(ms);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
					break;
				case "GameCallInto": game.GameCallInto(call[1]); break;
				case "CallBoolFunc": result = game.CallBoolFunc(call[1]); break;
				case "CallIntFunc": result = game.CallIntFunc(call[1]); break;
				case "CallStringFunc": result = game.CallStringFunc(call[1]); break;
				default: System.out.println("unknown method " + call[0]);
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (result != null) System.out.println("<< " + result);
			showMessages();
		}
	}

	private void showMessages() {
		synchronized (UnityPlayer.messages) {
			for (; shown < UnityPlayer.messages.size(); shown++) {
				System.out.println("engine << " + UnityPlayer.messages.get(shown));
			}
		}
	}
}
