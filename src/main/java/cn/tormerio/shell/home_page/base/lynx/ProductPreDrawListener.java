/*
 * A one-shot pre-draw hook on a product item's view. onPreDraw unregisters itself from that view's
 * tree observer, so later frames skip it, and returns true so the first frame still draws.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once, on a product item's first pre-draw: it removes itself and lets the draw go on.
 */
final class ProductPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final ProductAdapter adapter;
	final int position;
	final View view;

	ProductPreDrawListener(ProductAdapter adapter, int position, View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	@Override
	public boolean onPreDraw() {
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}
}
