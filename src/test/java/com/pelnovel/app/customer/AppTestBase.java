package com.pelnovel.app.customer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ab.util.AbJsonUtil;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.bean.LoginResult;
import com.pelnovel.app.customer.bean.SchoolItemResult;
import com.pelnovel.app.customer.config.Config;
import com.pelnovel.app.customer.config.Host;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.StubServer;

/**
 * Starts the back-end stand-in on a free loopback port for each test and points Host at it;
 * with -Dbackend.url=... the tests use that server instead (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Null when -Dbackend.url names another server.
	 */
	protected StubServer server;
	private HttpServer recorder;

	@Before
	public void startServer() throws Exception {
		String url = System.getProperty("backend.url");
		if (url == null) {
			// Port 0 lets the system pick a free port.
			server = StubServer.start(0);
			url = server.getBaseUrl();
		}
		Host.setBaseUrl(url);
		// activityList is static and outlives each test, so screens from an earlier test are
		// dropped here.
		BaseActivity.activityList.clear();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
		if (recorder != null) {
			recorder.stop(0);
		}
	}

	/** The path and query of each request the app sends from now on, through a recorder in front of the server. */
	protected List<String> recordRequests() throws Exception {
		// The server's handler thread writes this list while the test reads it, hence a
		// thread-safe list.
		final List<String> uris = new CopyOnWriteArrayList<String>();
		recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		recorder.createContext("/", ex -> {
			uris.add(ex.getRequestURI().toString());
			// Each exchange goes on to the same server, so answers are unchanged.
			server.handle(ex);
		});
		recorder.start();
		// From here on the app talks to the recorder. Requests sent before this call are not
		// recorded.
		Host.setBaseUrl("http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
		return uris;
	}

	/** Runs the main looper until the condition holds (HTTP answers arrive from a worker thread). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Ten-second limit. Each round idles the looper and then sleeps 20 ms, so there are at
		// most about 500 rounds.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Callbacks posted from the worker thread run only when the main looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	protected static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	protected static Intent waitForStarted(final Activity activity) throws Exception {
		// The one-element array lets the callback hand the Intent out. getNextStartedActivity
		// removes what it returns, so it is read only once.
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static void type(View root, int id, String value) {
		((TextView) root.findViewById(id)).setText(value);
	}

	/** The server's answer to url (a POST of json when given). */
	protected static String http(String url, String json) throws Exception {
		return http(url, json, "application/json; charset=utf-8");
	}

	/** The server's answer to url (a POST of body, of that content type, when given). */
	protected static String http(String url, String body, String contentType) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			OutputStream out = c.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		// Status 400 and above puts the body on the error stream, where getInputStream would
		// throw.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		// With \A as delimiter the whole stream is one token. An empty body throws
		// NoSuchElementException.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	/** The session LoginActivity saves, with school 1 as SelectSchoolActivity saves it. */
	protected static Config login(String phone) throws Exception {
		// Multipart body with boundary b that carries only the password field. The phone goes in
		// the URL.
		String form = "--b\r\nContent-Disposition: form-data; name=\"password\"\r\n\r\nabc123\r\n--b--\r\n";
		LoginResult r = AbJsonUtil.fromJson(http(Host.getLoginUrl(phone), form, "multipart/form-data; boundary=b"),
				LoginResult.class);
		Config c = Config.getConfig(RuntimeEnvironment.getApplication());
		c.setTokenValue(r.getTokenValue());
		c.setUserId(r.getId());
		// Uses the same school and name as MenuTest.SCHOOL, so the pages show that name.
		c.setDefultSchool(AbJsonUtil.fromJson("{\"Id\":1,\"Name\":\"四川大学（江安校区）\"}", SchoolItemResult.class));
		return c;
	}
}
