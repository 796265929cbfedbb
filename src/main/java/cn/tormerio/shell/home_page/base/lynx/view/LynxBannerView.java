/*
 * A section showing the banner image. showUi loads the banner's image, and a tap opens the
 * banner's link when it is not empty. mianBean comes from the base class and showUi reads it
 * unchecked, so it must be set first. onClick checks it for null because a tap can arrive before
 * that.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ImageLoadUtils;
import cn.tormerio.base.utilities.UrlUtils;
import cn.tormerio.base.vo.MianAdTopBean;
import cn.tormerio.shell.zhongbiaowangTM.AppsSplashActivity;

/**
 * The banner image; a tap opens its URL.
 */
public class LynxBannerView extends LynxBaseView implements View.OnClickListener {

	private ImageView imageView;

	public LynxBannerView(Context context, AppsRootFragment appsRootFragment) {
		super(context);
		this.appsRootFragment = appsRootFragment;
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(this);
		addView(imageView);
	}

	/**
	 * Sizes the banner to the screen width, keeping its 640x200.
	 */
	public void configHW() {
		// The height keeps the 640:200 ratio with integer division. On a 1080 px screen that is
		// 1080*200/640 = 337 px. It relies on AppsSplashActivity having set screenWidth; while
		// that is still 0, both sides are 0.
		imageView.setLayoutParams(new LayoutParams(AppsSplashActivity.screenWidth, AppsSplashActivity.screenWidth * 200 / 640));
	}

	@Override
	public void showUi() {
		MianAdTopBean banner = mianBean.getBanner();
		if (banner != null && !TextUtils.isEmpty(banner.getImage())) {
			ImageLoadUtils.imageload(getContext(), imageView, banner.getImage());
		}
	}

	@Override
	public void onClick(View v) {
		MianAdTopBean banner = mianBean == null ? null : mianBean.getBanner();
		if (banner != null && !TextUtils.isEmpty(banner.getUrl())) {
			UrlUtils.sendToUrl(getContext(), banner.getUrl());
		}
	}
}
