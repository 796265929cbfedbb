/*
 * Hands image URL sizing to AppsUtil.dealImageURL, with an identical result.
 */
package cn.tormerio.base.utilities;

public class ImageUrlUtils {

	public static String dealImageURL(String url, int width, int height) {
		return AppsUtil.dealImageURL(url, width, height);
	}
}
