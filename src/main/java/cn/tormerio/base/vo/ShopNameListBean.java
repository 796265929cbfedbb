/*
 * Holds a branch's id, name and image URL, filled by MianBean; any of them may be null.
 */
package cn.tormerio.base.vo;

/**
 * A branch of the shop, shown in the bottom carousel.
 */
public class ShopNameListBean {

	String id;
	String branchName;
	String advertisingImage;

	public String getId() {
		return id;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getAdvertisingImage() {
		return advertisingImage;
	}
}
