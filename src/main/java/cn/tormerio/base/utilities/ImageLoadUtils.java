/*
 * Loads a URL's image into a view through Picasso, which fetches it asynchronously and sets it
 * when done.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoadUtils {

	public static void imageload(Context context, ImageView imageView, String url) {
		Picasso.with(context).load(url).into(imageView);
	}
}
