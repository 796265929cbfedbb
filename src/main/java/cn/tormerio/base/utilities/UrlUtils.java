/*
 * Opens a URL with an ACTION_VIEW intent. If no app can handle it, startActivity throws
 * ActivityNotFoundException.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlUtils {

	/**
	 * Opens the URL in whatever app views it.
	 */
	public static void sendToUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
