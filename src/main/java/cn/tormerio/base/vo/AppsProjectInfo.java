/*
 * A singleton holding the app id, read once from resources. Only the context of the first
 * getInstance call is used; later contexts are ignored.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.shell.zhongbiaowangTM.R;

/**
 * The project this app shows, as the server knows it.
 */
public class AppsProjectInfo {

	private static AppsProjectInfo instance;
	public String appID;

	private AppsProjectInfo(Context context) {
		appID = context.getString(R.string.app_id);
	}

	public static synchronized AppsProjectInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsProjectInfo(context);
		}
		return instance;
	}
}
