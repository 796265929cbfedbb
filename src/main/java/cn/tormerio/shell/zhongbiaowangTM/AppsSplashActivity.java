/*
 * The start screen: it stores the display width in a static field, opens the fragment activity and
 * finishes, so back does not return to it.
 */
package cn.tormerio.shell.zhongbiaowangTM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.tormerio.base.AppsFragmentActivity;

/**
 * Launcher. It records the screen width that the carousels size themselves by, then opens the
 * home page.
 */
public class AppsSplashActivity extends Activity {

	public static int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the next activity starts, so views that size themselves from it see a real
		// width.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		startActivity(new Intent(this, AppsFragmentActivity.class));
		finish();
	}
}
