/*
 * Holds a product's fields as text, filled by MianBean; any of them may be null. A non-empty
 * unit_text is the label that AppsStringUtil.filterUnit picks over unit.
 */
package cn.tormerio.base.vo;

/**
 * A product of the home page's product list.
 */
public class ProductInfoBean {

	String productName;
	String thumbnail;
	String price;
	String unit;
	String unit_text;
	String url;

	public String getProductName() {
		return productName;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getPrice() {
		return price;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnit_text() {
		return unit_text;
	}

	public String getUrl() {
		return url;
	}
}
