/*
 * Sets up a screen with a navigation bar over a fragment container and puts the home fragment in
 * on first creation. Fragments then replace each other through pushNext. The bar's title text
 * follows the activity title, so a fragment's setTitle lands there.
 */
package cn.tormerio.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;
import cn.tormerio.shell.zhongbiaowangTM.R;

/**
 * Hosts the app's fragments below its own navigation bar, which shows the window title.
 */
public class AppsFragmentActivity extends FragmentActivity {

	private View navigationView;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_fragment_activity);
		navigationView = findViewById(R.id.navigation_bar);
		titleView = (TextView) findViewById(R.id.navigation_title);
		// Only on a fresh start: after recreation the fragment manager restores its fragments, and
		// adding here as well would stack a second home fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new Home_PageLayoutBaseLynxkFragment(this, 0)).commit();
		}
	}

	public View appsFragmentGetNavigationView() {
		return navigationView;
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		titleView.setText(title);
	}

	/**
	 * Shows the fragment in place of the current one; with addToBackStack, back returns.
	 */
	public void pushNext(Fragment fragment, boolean addToBackStack) {
		// Links the fragment back to this activity, so its showNavigationBar works even when the
		// fragment was built with the no-argument constructor.
		if (fragment instanceof AppsRootFragment) {
			((AppsRootFragment) fragment).navigationFragment = this;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		if (addToBackStack) {
			// A null name gives an unnamed back-stack entry; back then pops this replace and
			// restores the previous fragment.
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
}
