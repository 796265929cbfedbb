/*
 * A gesture listener that holds its LynxHomeViewPage. It overrides no callbacks, so each one keeps
 * SimpleOnGestureListener's default.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.view.GestureDetector;

/**
 * The gesture listener of a LynxHomeViewPage.
 */
final class ViewPageGestureListener extends GestureDetector.SimpleOnGestureListener {

	final LynxHomeViewPage viewPage;

	ViewPageGestureListener(LynxHomeViewPage viewPage) {
		this.viewPage = viewPage;
	}
}
