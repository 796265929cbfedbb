/*
 * Callback with the tapped product item's view and its list position.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.view.View;

/**
 * Hears which product item was tapped.
 */
public interface ProductClickListener {

	void didClick(View view, int position);
}
