/*
 * Holds one product item's icon, name and price views, together with its adapter.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

/**
 * The views of one product item.
 */
final class ProductViewHolder {

	final ProductAdapter adapter;
	AppsImageView iconView;
	TextView nameView;
	TextView priceView;

	ProductViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
