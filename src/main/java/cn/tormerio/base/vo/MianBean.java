/*
 * Parses the home page JSON into beans, with one getter per section. An absent array becomes an
 * empty list and an absent string becomes null, so sections can loop without null checks. Only the
 * banner can come back null. An array element that is not an object makes getJSONObject throw, and
 * that fails the whole parse.
 */
package cn.tormerio.base.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home page index: everything its sections show, from one answer of the server.
 */
public class MianBean {

	private ArrayList<MianAdTopBean> advertisements;
	private ArrayList<ShopNameListBean> branchInfoList;
	private MianAdTopBean banner;
	private ArrayList<MianAdTopBean> newsList;
	private String headerTitle;
	private ArrayList<MianAdTopBean> typeList1;
	private ArrayList<MianAdTopBean> typeList2;
	private ArrayList<MianAdTopBean> typeList3;
	private ArrayList<MianAdTopBean> gridItems;
	private ArrayList<ProductInfoBean> productList;

	/**
	 * Every key is optional. For example, {} gives empty lists everywhere and null for the banner
	 * and headerTitle.
	 */
	public static MianBean createMianBeanFromJSON(JSONObject json) throws JSONException {
		MianBean bean = new MianBean();
		bean.advertisements = adsFromJSON(json.optJSONArray("advertisements"));
		bean.banner = adFromJSON(json.optJSONObject("banner"));
		bean.newsList = adsFromJSON(json.optJSONArray("newsList"));
		bean.headerTitle = json.optString("headerTitle", null);
		bean.typeList1 = adsFromJSON(json.optJSONArray("typeList1"));
		bean.typeList2 = adsFromJSON(json.optJSONArray("typeList2"));
		bean.typeList3 = adsFromJSON(json.optJSONArray("typeList3"));
		bean.gridItems = adsFromJSON(json.optJSONArray("gridItems"));

		// Branches are built inline rather than through adFromJSON because they carry different
		// keys. For example, [{"id":"7"}] gives one branch with id "7" and null name and image.
		bean.branchInfoList = new ArrayList<ShopNameListBean>();
		JSONArray branches = json.optJSONArray("branchInfoList");
		for (int i = 0; branches != null && i < branches.length(); i++) {
			JSONObject item = branches.getJSONObject(i);
			ShopNameListBean branch = new ShopNameListBean();
			branch.id = item.optString("id", null);
			branch.branchName = item.optString("branchName", null);
			branch.advertisingImage = item.optString("advertisingImage", null);
			bean.branchInfoList.add(branch);
		}

		// Products are built the same way, with every field kept as text. A numeric price such as
		// 9.5 comes through optString as the string "9.5".
		bean.productList = new ArrayList<ProductInfoBean>();
		JSONArray products = json.optJSONArray("productList");
		for (int i = 0; products != null && i < products.length(); i++) {
			JSONObject item = products.getJSONObject(i);
			ProductInfoBean product = new ProductInfoBean();
			product.productName = item.optString("productName", null);
			product.thumbnail = item.optString("thumbnail", null);
			product.price = item.optString("price", null);
			product.unit = item.optString("unit", null);
			product.unit_text = item.optString("unit_text", null);
			product.url = item.optString("url", null);
			bean.productList.add(product);
		}
		return bean;
	}

	/**
	 * The null check sits in the loop condition, so an absent array simply gives an empty list.
	 * [{}] gives one bean whose fields are all null.
	 */
	private static ArrayList<MianAdTopBean> adsFromJSON(JSONArray array) throws JSONException {
		ArrayList<MianAdTopBean> list = new ArrayList<MianAdTopBean>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(adFromJSON(array.getJSONObject(i)));
		}
		return list;
	}

	/**
	 * Null in gives null out. Only the banner can reach this branch, because array elements come
	 * from getJSONObject, which never returns null.
	 */
	private static MianAdTopBean adFromJSON(JSONObject item) {
		if (item == null) {
			return null;
		}
		MianAdTopBean ad = new MianAdTopBean();
		ad.image = item.optString("image", null);
		ad.url = item.optString("url", null);
		ad.title = item.optString("title", null);
		return ad;
	}

	public ArrayList<MianAdTopBean> getAdvertisements() {
		return advertisements;
	}

	public ArrayList<ShopNameListBean> getBranchInfoList() {
		return branchInfoList;
	}

	public MianAdTopBean getBanner() {
		return banner;
	}

	public ArrayList<MianAdTopBean> getNewsList() {
		return newsList;
	}

	public String getHeaderTitle() {
		return headerTitle;
	}

	public ArrayList<MianAdTopBean> getTypeList1() {
		return typeList1;
	}

	public ArrayList<MianAdTopBean> getTypeList2() {
		return typeList2;
	}

	public ArrayList<MianAdTopBean> getTypeList3() {
		return typeList3;
	}

	public ArrayList<MianAdTopBean> getGridItems() {
		return gridItems;
	}

	public ArrayList<ProductInfoBean> getProductList() {
		return productList;
	}
}
