/*
 * Holds an image, a link and a title, filled into the package-private fields by MianBean. Any of
 * them may be null.
 */
package cn.tormerio.base.vo;

/**
 * An image with a link and a title: an ad, the banner, a news line, a typed or grid item.
 */
public class MianAdTopBean {

	String image;
	String url;
	String title;

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
