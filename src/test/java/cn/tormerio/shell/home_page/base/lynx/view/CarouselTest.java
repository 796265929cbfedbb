/*
 * Checks the two auto-play pagers: the top ads at section 1 and the branches at section 9. Time is
 * looper time, advanced through idle(). So "four seconds" means that a page stays between 3.5 and
 * 4.5 s of idle, whatever the real clock does. Touches are synthetic events with one timestamp. A
 * move of zero counts as a tap that opens the ad URL or the branch's shop detail. Other tests
 * cover the dots, the placeholders, the wrap from the last page, a pause while a finger is down,
 * returning from detail, and a refresh with fewer ads.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.shell.home_page.base.lynx.HomeApp;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhongbiaowangTM.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

	private HomeApp app;

	@After
	public void stop() {
		// Every test assigns app before anything else that can fail, and this call relies on that.
		app.stop();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A finger down at x, moved to toX, and up. */
	private static void touch(View view, float x, float toX) {
		long time = SystemClock.uptimeMillis();
		// The finger goes down at y 20, makes one move and lifts. x equal to toX makes a tap, and
		// 200 to 150 makes a 50-pixel drag left.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, toX, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, 20, 0));
		// The 20 ms let the posted click or page settle run before the caller checks.
		idle(20);
	}

	/** The view of the page at that position; a pager lays its pages out side by side. */
	private static ImageView page(LynxHomeViewPage pager, int position) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A pager's children are not kept in page order, so the page is found by its left
			// edge: with a width of 480, page 1 sits at left 480. Only laid-out pages are found,
			// and others throw.
			if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
				return (ImageView) pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + position);
	}

	private String branchTitle(BottomAutoPlayViewpage bottom) {
		return ((TextView) bottom.findViewById(R.id.homepage15_viewPager_tv_bottom)).getText().toString();
	}

	private Fragment shownFragment() {
		return app.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Test
	public void pagesShowTheirImagesDotsAndBranchTitle() throws Exception {
		app = HomeApp.loaded();
		final TOPAutoPlayViewpage top = (TOPAutoPlayViewpage) app.section(1);
		assertEquals(3, top.adapter.getCount());
		assertEquals(3, top.pageControl.getChildCount());
		// The current page's dot is white and the others are gray.
		assertEquals(Color.WHITE, ((ColorDrawable) top.pageControl.getChildAt(0).getBackground()).getColor());
		assertEquals(Color.GRAY, ((ColorDrawable) top.pageControl.getChildAt(1).getBackground()).getColor());
		// Page 1 shows the default drawable. Page 0 loads its image at 426 by 160, so the test
		// waits for it.
		assertEquals(R.drawable.outside_advertise_bg, shadowOf(page(top.viewPager, 1).getDrawable()).getCreatedFromResId());
		HomeApp.waitFor(() -> page(top.viewPager, 0).getDrawable() != null);
		assertTrue(app.requests.toString().contains("GET /images/ad.png?width=426&height=160 -> 200"));

		BottomAutoPlayViewpage bottom = (BottomAutoPlayViewpage) app.section(9);
		assertEquals("Downtown branch", branchTitle(bottom));
		assertEquals(3, bottom.pageControl.getChildCount());
	}

	@Test
	public void autoPlayWaitsFourSecondsAndPausesWhileTouched() throws Exception {
		app = HomeApp.loaded();
		TOPAutoPlayViewpage top = (TOPAutoPlayViewpage) app.section(1);
		// At 3.5 s the page has not moved, and by 4.5 s it has moved once.
		idle(3500);
		assertEquals(0, top.viewPager.getCurrentItem());
		idle(1000);
		assertEquals(1, top.viewPager.getCurrentItem());

		long time = SystemClock.uptimeMillis();
		// A DOWN without an UP keeps the finger on the pager, so 9 s pass with no advance.
		top.viewPager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 20, 0));
		idle(9000);
		assertEquals(1, top.viewPager.getCurrentItem());
		// The timer restarts at the release: no move within 3.5 s, and one within the next second.
		// The % 3 wraps from page 2 back to 0.
		touch(top.viewPager, 200, 150);
		int released = top.viewPager.getCurrentItem();
		idle(3500);
		assertEquals(released, top.viewPager.getCurrentItem());
		idle(1000);
		assertEquals((released + 1) % 3, top.viewPager.getCurrentItem());
	}

	@Test
	public void autoPlayWrapsToTheFirstPage() throws Exception {
		app = HomeApp.loaded();
		TOPAutoPlayViewpage top = (TOPAutoPlayViewpage) app.section(1);
		top.viewPager.setCurrentItem(2);
		// Delivers the auto-play message directly, so the test needs no waiting. From page 2 of 3
		// the next page is 0.
		top.handler.handleMessage(top.handler.obtainMessage(top.autoPlayMessage));
		assertEquals(0, top.viewPager.getCurrentItem());
		BottomAutoPlayViewpage bottom = (BottomAutoPlayViewpage) app.section(9);
		bottom.viewPager.setCurrentItem(2);
		bottom.handler.handleMessage(bottom.handler.obtainMessage(bottom.autoPlayMessage));
		assertEquals(0, bottom.viewPager.getCurrentItem());
	}

	@Test
	public void tappingAnAdOpensItsUrl() throws Exception {
		app = HomeApp.loaded();
		// This is a tap at x 100 on the current page 0.
		touch(((TOPAutoPlayViewpage) app.section(1)).viewPager, 100, 100);
		Intent opened = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://localhost:8123/ads/spring", opened.getDataString());
	}

	@Test
	public void tappingABranchOpensItsShopDetailAndBackReturns() throws Exception {
		app = HomeApp.loaded();
		touch(((BottomAutoPlayViewpage) app.section(9)).viewPager, 100, 100);
		// The shop detail receives the branch id under "Id", and the navigation title shows the
		// branch name.
		assertEquals("b1", shownFragment().getArguments().getSerializable("Id"));
		assertEquals("Downtown branch", ((TextView) app.activity.findViewById(R.id.navigation_title)).getText().toString());

		app.activity.onBackPressed();
		idle(20);
		// Back brings the home fragment back with its existing section views, the bottom pager
		// still holds 3 pages, and the header is unchanged.
		assertEquals(app.home, shownFragment());
		assertEquals("Featured\n", HomeApp.texts(app.section(3)));
		BottomAutoPlayViewpage bottom = (BottomAutoPlayViewpage) app.section(9);
		assertEquals(app.grid(), bottom.getParent());
		assertEquals(3, bottom.adapter.getCount());
	}

	@Test
	public void aBranchWithoutImageKeepsItsPageTitleAndTap() throws Exception {
		app = HomeApp.loaded();
		BottomAutoPlayViewpage bottom = (BottomAutoPlayViewpage) app.section(9);
		// One auto-advance takes the pager to page 1. That branch has no image, so it shows the
		// placeholder, while the title and the tap still follow page 1.
		idle(4100);
		assertEquals(1, bottom.viewPager.getCurrentItem());
		assertEquals(R.drawable.aboutmerchant_thumbg, shadowOf(page(bottom.viewPager, 1).getDrawable()).getCreatedFromResId());
		assertEquals("Riverside branch", branchTitle(bottom));
		touch(bottom.viewPager, 100, 100);
		assertEquals("b2", shownFragment().getArguments().getSerializable("Id"));
	}

	@Test
	public void aRefreshWithFewerAdsReplacesThePagesAndTheTapFollows() throws Exception {
		app = HomeApp.loaded();
		((TOPAutoPlayViewpage) app.section(1)).viewPager.setCurrentItem(2);
		JSONObject index = app.index();
		app.saveIndex(index.put("advertisements", new JSONArray().put(index.getJSONArray("advertisements").get(0))));
		app.pullDown();
		app.waitForLoad();
		assertEquals(1, ((TOPAutoPlayViewpage) app.section(1)).adapter.getCount());
		touch(((TOPAutoPlayViewpage) app.section(1)).viewPager, 100, 100);
		assertEquals("http://localhost:8123/ads/spring", shadowOf(app.activity).getNextStartedActivity().getDataString());
	}
}
