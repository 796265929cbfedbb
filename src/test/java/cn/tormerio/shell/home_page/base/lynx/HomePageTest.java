/*
 * Checks how the home page loads, refreshes and returns, through HomeApp. Each test builds an app,
 * usually a loaded() copy it may edit, then changes the index file or the server before a
 * pull-down. It then checks the section texts and the requests log. Section positions follow the
 * first test's expected list: 0 banner, 1 top carousel, 2 news, 3 header, 4 and 6 and 7 typed
 * lists, 5 grid, 8 products, 9 branches. The last test checks the JSONP parsing without starting
 * an app.
 */
package cn.tormerio.shell.home_page.base.lynx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.utilities.AppsUtil;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhongbiaowangTM.R;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	/**
	 * This stays null if a test fails before building its app, which is why stop() checks for
	 * null.
	 */
	private HomeApp app;

	@After
	public void stop() {
		if (app != null) {
			app.stop();
		}
	}

	private PullToRefreshGridView pullToRefresh() {
		return (PullToRefreshGridView) app.activity.findViewById(R.id.listView);
	}

	private int indexRequests() {
		// Counts successful index answers only, since 404s do not match. A limit of -1 keeps
		// trailing empty pieces, so the count is the pieces minus one. A log with the line twice
		// splits into 3 pieces, giving 2.
		return app.requests.toString().split("POST /Apps123/tabs_getIndexDetail2.action -> 200", -1).length - 1;
	}

	@Test
	public void launcherShowsTheHomePageOfTheStandInsIndex() throws Exception {
		// Reads the stubs folder directly, because this test changes no data.
		app = new HomeApp(new File("stubs"));
		app.waitForLoad();
		// No other dialog was shown after the loading dialog.
		assertEquals(app.home.loadingDialog, ShadowDialog.getLatestDialog());
		assertEquals(app.activity.getString(R.string.str_loading) + "\n",
				HomeApp.texts(app.home.loadingDialog.getWindow().getDecorView()));

		// Builds one line per section: the class name, getType(), the texts joined by '|', and the
		// child count. For example, two news titles and 2 children give "LynxNewsView0:
		// ...|...|2".
		StringBuilder sections = new StringBuilder();
		for (int i = 0; i < app.grid().getCount(); i++) {
			View section = app.section(i);
			sections.append(section.getClass().getSimpleName()).append(((LynxBaseView) section).getType()).append(": ")
					.append(HomeApp.texts(section).replace('\n', '|')).append(((ViewGroup) section).getChildCount()).append('\n');
		}
		assertEquals("LynxBannerView0: 1\nTOPAutoPlayViewpage0: 1\n"
				+ "LynxNewsView0: Tender notice: city library renovation|Results: school canteen supplies|2\nLynxHeaderView0: Featured|1\n"
				+ "LynxTypedView1: 2\nLynxGridItemView0: Tenders|Results|Suppliers|Buyers|Contact|2\nLynxTypedView2: 2\nLynxTypedView3: 3\n"
				+ "LynxProductView0: Office chairs|￥120元/set of 4|Printer paper|￥25.5元/box|Cleaning service|￥300元|3\n"
				+ "BottomAutoPlayViewpage0: Downtown branch|1\n", sections.toString());
		final ImageView banner = (ImageView) ((ViewGroup) app.section(0)).getChildAt(0);
		// The banner image arrives on a background thread, so the test waits for it rather than
		// checking at once.
		HomeApp.waitFor(() -> banner.getDrawable() != null);
	}

	@Test
	public void failedRequestsCloseTheDialogAndKeepTheData() throws Exception {
		app = HomeApp.loaded();
		// With the file gone, the server answers the next index request with 404.
		new File(app.folder, "index/1001.json").delete();
		app.pullDown();
		app.waitForLoad();
		assertTrue(app.requests.toString().contains("POST /Apps123/tabs_getIndexDetail2.action -> 404"));
		// The header still shows "Featured" from the first load, so the failed request kept the
		// data it had.
		assertEquals("Featured\n", HomeApp.texts(app.section(3)));

		// Now the connection itself fails, instead of the server answering with an error.
		app.server.stop(0);
		app.pullDown();
		app.waitForLoad();
		assertEquals("Featured\n", HomeApp.texts(app.section(3)));
	}

	@Test
	public void anEmptyAnswerClosesTheDialog() throws Exception {
		app = HomeApp.loaded();
		app.server.stop(0);
		// Takes the same port, which the app still requests. A length of -1 sends the 200 with no
		// body.
		HttpServer empty = HttpServer.create(new InetSocketAddress("localhost", app.server.getAddress().getPort()), 0);
		empty.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		empty.start();
		try {
			app.pullDown();
			app.waitForLoad();
			assertEquals("Featured\n", HomeApp.texts(app.section(3)));
		} finally {
			// Runs even when an assertion fails, so the port is freed. app.server was already
			// stopped above.
			empty.stop(0);
		}
	}

	@Test
	public void pullDownStampsTheHeaderAndShowsTheChangedIndex() throws Exception {
		app = HomeApp.loaded();
		app.section(9);
		// The same single entry fills every list, so each list section should show exactly one
		// entry. The branch list is emptied.
		JSONArray one = new JSONArray().put(new JSONObject().put("title", "New").put("productName", "New").put("price", "1"));
		app.saveIndex(app.index().put("headerTitle", "Changed").put("newsList", one).put("typeList1", one).put("gridItems", one)
				.put("typeList3", one).put("productList", one).put("branchInfoList", new JSONArray()));
		app.pullDown();
		app.waitForLoad();

		// The refresh header now includes a timestamp line such as "2024-01-31 09:05:07". The (?s)
		// flag lets .* cross line breaks.
		assertTrue(HomeApp.texts(pullToRefresh()).matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n.*"));
		assertFalse(pullToRefresh().isRefreshing());
		// Two successful requests: the first load and this refresh.
		assertEquals(2, indexRequests());
		assertEquals("New\n", HomeApp.texts(app.section(2)));
		assertEquals("Changed\n", HomeApp.texts(app.section(3)));
		// The typed sections at positions 4 and 7 had 2 and 3 children before the refresh.
		assertEquals(1, ((ViewGroup) app.section(4)).getChildCount());
		assertEquals("New\n", HomeApp.texts(app.section(5)));
		assertEquals(1, ((ViewGroup) app.section(7)).getChildCount());
		// The price "1" with no unit or unit_text shows as ￥1元, with no suffix.
		assertEquals("New\n￥1元\n", HomeApp.texts(app.section(8)));
		// The branches show what they showed before, even though the saved list is empty.
		assertEquals("Downtown branch\n", HomeApp.texts(app.section(9)));
	}

	@Test
	public void returningShowsTheCachedIndexAndOneLogo() throws Exception {
		app = HomeApp.loaded();
		ViewGroup bar = (ViewGroup) app.activity.appsFragmentGetNavigationView();
		assertEquals("", ((TextView) bar.findViewById(R.id.navigation_title)).getText().toString());
		assertTrue(bar.findViewById(R.id.layout20_logoImageView).getBackground() != null);
		// The index is changed before the detail page opens, so showing "Featured" afterwards
		// proves the cached index was used.
		app.saveIndex(app.index().put("headerTitle", "Changed"));

		Home_PageLayaoutBaseLynxFragmentShopDetail detail = new Home_PageLayaoutBaseLynxFragmentShopDetail();
		detail.setArguments(new Bundle());
		app.activity.pushNext(detail, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		app.activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

		assertFalse(app.home.loadingDialog.isShowing());
		assertEquals("Featured\n", HomeApp.texts(app.section(3)));
		// The home page's section view is attached to the grid again after the detail page closes.
		assertEquals(app.grid(), app.section(3).getParent());
		// Only the first load reached the server, so returning made no request.
		assertEquals(1, indexRequests());
		// findViewById searches each child and its descendants, so exactly one hit means returning
		// did not add a second logo to the bar.
		int logos = 0;
		for (int i = 0; i < bar.getChildCount(); i++) {
			logos += bar.getChildAt(i).findViewById(R.id.layout20_logoImageView) != null ? 1 : 0;
		}
		assertEquals(1, logos);
		assertEquals("", ((TextView) bar.findViewById(R.id.navigation_title)).getText().toString());
	}

	@Test
	public void answersParseFromJsonpOrFail() throws Exception {
		// The call strips the apps123callback( ) wrapper, and the numeric id 7 comes back as the
		// string "7".
		MianBean bean = MianBean.createMianBeanFromJSON(AppsUtil.subStringToJSONObject(
				"apps123callback({\"headerTitle\":\"Top\",\"branchInfoList\":[{\"id\":7,\"branchName\":\"East\"}]})"));
		assertEquals("Top", bean.getHeaderTitle());
		assertEquals("7", bean.getBranchInfoList().get(0).getId());
		try {
			// Text that holds no JSON object has to throw JSONException. If it returns, the next
			// line fails the test.
			AppsUtil.subStringToJSONObject("Service unavailable");
			throw new AssertionError("parsed");
		} catch (JSONException expected) {
		}
	}
}
