/*
 * Checks that tapping a section item starts an activity whose data is that item's URL from the
 * index. It also checks how ProductAdapter formats prices, cycles background colours and reuses
 * views. The first two tests run against a loaded HomeApp, and the third builds the adapter
 * directly from JSON.
 */
package cn.tormerio.shell.home_page.base.lynx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.vo.MianBean;
import cn.tormerio.shell.zhongbiaowangTM.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	private HomeApp app;

	@After
	public void stop() {
		if (app != null) {
			app.stop();
		}
	}

	private String tap(View view) {
		view.performClick();
		// Throws if the click started no activity, because getNextStartedActivity() then gives
		// null.
		return shadowOf(app.activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void tappingAnItemOpensItsUrl() throws Exception {
		app = HomeApp.loaded();
		assertEquals("http://localhost:8123/banner", tap(((ViewGroup) app.section(0)).getChildAt(0)));
		assertEquals("http://localhost:8123/news/2", tap(((ViewGroup) app.section(2)).getChildAt(1)));
		assertEquals("http://localhost:8123/type3/c", tap(((ViewGroup) app.section(7)).getChildAt(2)));
		// Section 5 holds rows of grid cells: child 1 is the second row, and its first cell is the
		// fifth item.
		assertEquals("http://localhost:8123/grid/contact", tap(((ViewGroup) ((ViewGroup) app.section(5)).getChildAt(1)).getChildAt(0)));
	}

	@Test
	public void productsShowTheirThumbnailOrPlaceholderAndOpenTheirUrl() throws Exception {
		app = HomeApp.loaded();
		ViewGroup products = (ViewGroup) app.section(8);
		// The image request is made with the size the item computed, 96 by 165. The second
		// product's icon keeps its placeholder background.
		HomeApp.waitFor(() -> app.requests.toString().contains("GET /images/item.png?width=96&height=165 -> 200"));
		assertEquals(R.drawable.product_thum_bgpng,
				shadowOf(products.getChildAt(1).findViewById(R.id.img_icon).getBackground()).getCreatedFromResId());
		assertEquals("http://localhost:8123/products/cleaning", tap(products.getChildAt(2)));
	}

	@Test
	public void productAdapterFormatsPricesAndCyclesColours() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		JSONArray products = new JSONArray();
		for (int i = 0; i < 7; i++) {
			// Takes i % 3: 0 gives unit " kg " with unit_text "bag", 1 gives " kg " alone, and 2
			// gives neither. The expected prices show that unit_text wins over unit and that unit
			// is trimmed, so i=4 gives ￥12元/kg.
			String unit = i % 3 == 2 ? "" : " kg ";
			products.put(new JSONObject().put("productName", "P" + i).put("price", "12").put("unit", unit).put("unit_text", i % 3 == 0 ? "bag" : ""));
		}
		ProductAdapter adapter = new ProductAdapter(MianBean.createMianBeanFromJSON(new JSONObject().put("productList", products)).getProductList(), context);
		String[] prices = { "￥12元/bag", "￥12元/kg", "￥12元" };
		// There are six colours and then the first again, so item 6 wraps around to the first
		// colour.
		int[] colours = { R.color.home_product_first, R.color.home_product_second, R.color.home_product_three, R.color.home_product_four,
				R.color.home_product_five, R.color.home_product_six, R.color.home_product_first };
		for (int i = 0; i < 7; i++) {
			View item = adapter.getView(i, null, null);
			assertEquals(prices[i % 3], ((TextView) item.findViewById(R.id.tv_price)).getText().toString());
			assertEquals(context.getResources().getColor(colours[i]), ((ColorDrawable) item.getBackground()).getColor());
		}
		// Two calls for one position with no convertView give the same object, so the adapter
		// keeps one view per position.
		assertTrue(adapter.getView(3, null, null) == adapter.getView(3, null, null));
	}
}
