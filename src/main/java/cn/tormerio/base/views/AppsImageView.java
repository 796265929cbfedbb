/*
 * An ImageView that layouts can inflate. It adds one helper that loads a URL's image through
 * ImageLoadUtils and another that sets a background resource.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageLoadUtils;

public class AppsImageView extends ImageView {

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startLoadImagePicasso(Context context, String url) {
		ImageLoadUtils.imageload(context, this, url);
	}

	public void setImageViewBackgroundResource(int resId) {
		setBackgroundResource(resId);
	}
}
