package com.gh.actity.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

/** Starts the server replacement of stubs/server once for the JVM and waits on the main looper. */
public final class TestSupport {
	private TestSupport() {
	}

	/**
	 * Starts the server (again, on the same port after stopServer()) and points Constants.BASE_URL
	 * at it. The server is kept in the system properties, so every Robolectric sandbox shares it.
	 */
	public static synchronized void startServer() {
		if (System.getProperties().get("gh.server") == null) {
			try {
				HttpServer server = (HttpServer) Class.forName("VideoServer").getMethod("start", int.class)
						.invoke(null, Integer.getInteger("gh.port", 0));
				System.getProperties().put("gh.server", server);
				System.setProperty("gh.port", "" + server.getAddress().getPort());
				System.setProperty("gh.base_url", "http://localhost:" + server.getAddress().getPort() + "/");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static synchronized void stopServer() {
		startServer();
		((HttpServer) System.getProperties().remove("gh.server")).stop(0);
	}

	/** Runs the main looper until the condition holds or ten seconds pass; returns the condition. */
	public static boolean idleUntil(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return condition.getAsBoolean();
	}
}
