package testsupport;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** What the engine was told, and the stand-in remote hosts (stubs/hosts) served on this machine. */
public final class Engine {
	public static final int HOSTS_PORT = 8765;
	private static HttpServer hosts;

	/** The params of the messages sent to the engine with this module and func, oldest first. */
	public static List<String> sent(String module, String func) {
		List<String> params = new ArrayList<>();
		synchronized (UnityPlayer.messages) {
			for (String m : UnityPlayer.messages) {
				try {
					JSONObject o = new JSONObject(m);
					if (o.getString("module").equals(module) && o.getString("func").equals(func)) {
						params.add(o.getString("param"));
					}
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return params;
	}

	/** The param of the last such message, or null when none was sent. */
	public static String last(String module, String func) {
		List<String> params = sent(module, func);
		return params.isEmpty() ? null : params.get(params.size() - 1);
	}

	/** Serves the files under stubs/hosts at 127.0.0.1:HOSTS_PORT, as the README's static server does. */
	public static void startHosts() throws Exception {
		if (hosts != null) return;
		hosts = HttpServer.create(new InetSocketAddress("127.0.0.1", HOSTS_PORT), 0);
		hosts.createContext("/", exchange -> {
			File f = new File("stubs/hosts", exchange.getRequestURI().getPath());
			byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			exchange.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
		});
		hosts.start();
	}

	public static void stopHosts() {
		if (hosts != null) { hosts.stop(0); hosts = null; }
	}
}
