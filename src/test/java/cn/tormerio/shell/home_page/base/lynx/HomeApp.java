/*
 * Runs the home page against a local IndexServer in a Robolectric test. The constructor sends
 * System.out through a wrapper that copies each printed line into requests, empties Picasso's
 * memory cache, and starts the server on the port from the app's configured server URL. It then
 * launches the splash activity and builds the fragment activity from the intent the splash
 * started. The other helpers drive the main looper, so call them on the test thread. Call stop()
 * last, to free the port and restore System.out.
 */
package cn.tormerio.shell.home_page.base.lynx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhongbiaowangTM.AppsSplashActivity;
import cn.tormerio.shell.zhongbiaowangTM.R;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.IndexServer;

/**
 * Starts the index server stand-in on the app's server port and the app from its launcher, as
 * the start command and the tests use them.
 */
public class HomeApp {

	/**
	 * Started by the constructor and stopped by stop(). Tests may stop it earlier so that later
	 * requests cannot connect.
	 */
	public final HttpServer server;
	public final AppsFragmentActivity activity;
	/**
	 * The fragment shown in fragment_container right after launch. The cast fails if any other
	 * fragment is shown there.
	 */
	public final Home_PageLayoutBaseLynxkFragment home;

	/**
	 * The folder the server reads. Every request reads its files again, so an edit made through
	 * saveIndex() or a deleted file shows on the next load.
	 */
	public final File folder;
	/** What the stand-in printed: one line for each request it answered. */
	public final StringBuffer requests = new StringBuffer();
	/**
	 * The original stream. The wrapper forwards to it and stop() restores it.
	 */
	private final PrintStream console = System.out;

	/** The app against the stand-in serving this folder; the home page is loading. */
	public HomeApp(File folder) throws Exception {
		this.folder = folder;
		// Only println(String) is overridden, so only lines printed that way reach requests.
		// IndexServer.answer prints one such line for each answer, for example "GET
		// /images/ad.png?width=426&height=160 -> 200".
		System.setOut(new PrintStream(console, true) {
			@Override
			public void println(String line) {
				console.println(line);
				requests.append(line).append('\n');
			}
		});
		// Picasso keeps one instance for the whole JVM: each app starts with its memory cache
		// empty, as a new process would.
		Field cache = Picasso.class.getDeclaredField("cache");
		// The field is read by reflection, and setAccessible lets get() reach it whatever its
		// access modifier.
		cache.setAccessible(true);
		((Cache) cache.get(Picasso.with(RuntimeEnvironment.getApplication()))).clear();
		// The server listens where the app will send its requests: a server URL on port 8123 gives
		// 8123. A URL that has no port gives -1.
		int port = URI.create(AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getServer()).getPort();
		server = IndexServer.start(port, folder);
		// The splash is fully set up, and the activity it would open next is built from that same
		// intent, so it receives the splash's extras.
		AppsSplashActivity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		activity = Robolectric.buildActivity(AppsFragmentActivity.class, next).setup().get();
		home = (Home_PageLayoutBaseLynxkFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/** The app against a copy of the stand-in's data, which a test may change; loaded. */
	public static HomeApp loaded() throws Exception {
		// Each app gets a fresh temporary copy, so tests that edit or delete index files never
		// change the stubs folder. listFiles() returns null, and the loop throws, if stubs/index
		// or stubs/images is missing.
		File folder = Files.createTempDirectory("stubs").toFile();
		for (String path : new String[] { "index", "images" }) {
			new File(folder, path).mkdir();
			for (File file : new File("stubs", path).listFiles()) {
				Files.copy(file.toPath(), new File(folder, path + "/" + file.getName()).toPath());
			}
		}
		HomeApp app = new HomeApp(folder);
		app.waitForLoad();
		return app;
	}

	/** Waits until the loading dialog closes, then lets the home page lay out. */
	public void waitForLoad() throws Exception {
		// The dialog's closing ends a load whether the request succeeded or failed. The extra 20
		// ms run the layout and callbacks that the load posted.
		waitFor(() -> !home.loadingDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/**
	 * IndexServer serves index/<projectId>.json, so this is the file it answers with for project
	 * 1001.
	 */
	public JSONObject index() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File(folder, "index/1001.json").toPath()), "UTF-8"));
	}

	/**
	 * This overwrites the whole file, so read it with index(), change it and save it back.
	 */
	public void saveIndex(JSONObject index) throws Exception {
		Files.write(new File(folder, "index/1001.json").toPath(), index.toString().getBytes("UTF-8"));
	}

	/**
	 * The delay 0 stops the server at once. Restoring System.out keeps later tests from writing
	 * into this app's requests.
	 */
	public void stop() {
		server.stop(0);
		System.setOut(console);
	}

	/** Runs the main looper, a few milliseconds at a time, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Makes at most 500 passes, each a real 10 ms sleep and 5 ms of looper time: about 5 s of
		// wall time and 2.5 s of looper time. The sleep lets the HTTP and image threads progress,
		// and the looper runs the callbacks they post.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		}
		// The condition is checked once more, so one that becomes true on the last pass still
		// passes.
		if (!condition.call()) {
			throw new AssertionError("timed out");
		}
	}

	public GridView grid() {
		// The PullToRefresh view wraps this grid. The grid's adapter items are the section views
		// themselves.
		return ((PullToRefreshGridView) activity.findViewById(R.id.listView)).getRefreshableView();
	}

	/** Pulls the home page down and lets go, as a finger does. */
	public void pullDown() {
		// First scrolls to the top, because the grid may have been scrolled down and the drag has
		// to start at the first section.
		section(0);
		View view = activity.findViewById(R.id.listView);
		// All events share one timestamp. The finger goes down at y 10 and moves in 20 steps of 20
		// pixels to y 400, a 390-pixel drag at a fixed x of 100.
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 20; y <= 400; y += 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** Scrolls the home page to the section and lays it out. */
	public View section(int position) {
		grid().setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		// Casts the adapter item itself, because the adapter holds the section views.
		return (View) grid().getAdapter().getItem(position);
	}

	/** The texts that a view shows, in order, each followed by a line break. */
	public static String texts(View view) {
		// Works depth first, so texts come out in child order. For a group that holds the
		// TextViews "A" and "B" it returns "A\nB\n". A view that is neither a TextView nor a group
		// adds "". Visibility is not checked.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder texts = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}
}
