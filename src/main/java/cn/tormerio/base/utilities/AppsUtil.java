/*
 * Helpers for server answers: cutting the JSON object out of a wrapped reply, and adding size
 * parameters to an image URL.
 */
package cn.tormerio.base.utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsUtil {

	/**
	 * The JSON object inside a JSONP answer such as apps123callback({...}).
	 */
	public static JSONObject subStringToJSONObject(String response) throws JSONException {
		int start = response.indexOf('{');
		int end = response.lastIndexOf('}');
		if (start < 0 || end < start) {
			throw new JSONException("No JSON object in: " + response);
		}
		return new JSONObject(response.substring(start, end + 1));
	}

	/**
	 * The image URL that asks the server for that width and height.
	 */
	public static String dealImageURL(String url, int width, int height) {
		// Uses & when a query is already present. For example, a.jpg?v=2 at 100 by 50 gives
		// a.jpg?v=2&width=100&height=50.
		return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
	}
}
