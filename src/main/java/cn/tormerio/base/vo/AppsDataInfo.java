/*
 * A lazily created singleton that reads the server address and the home logo from the app's
 * resources.
 */
package cn.tormerio.base.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.tormerio.shell.zhongbiaowangTM.R;

/**
 * The app's settings: the server address and the home page logo.
 */
public class AppsDataInfo {

	private static AppsDataInfo instance;
	private Context context;

	private AppsDataInfo(Context context) {
		// The application context is kept, so the static instance never holds on to an activity
		// past its lifetime.
		this.context = context.getApplicationContext();
	}

	/**
	 * synchronized, so two threads calling at once cannot each build an instance.
	 */
	public static synchronized AppsDataInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsDataInfo(context);
		}
		return instance;
	}

	public String getServer() {
		return context.getString(R.string.app_server);
	}

	/**
	 * The logo drawable, or null where the app ships none.
	 */
	public Bitmap getHomepageLayoutLogo() {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.homepage_logo);
	}
}
