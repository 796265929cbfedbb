/*
 * A vertical section listing products. showUi wraps mianBean's product list in a new
 * ProductAdapter, registers itself for taps, and adds every item view straight into this layout,
 * so all items exist at once. didClick maps the tapped position back to its product through the
 * adapter and opens the product's link.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.UrlUtils;
import cn.tormerio.base.vo.ProductInfoBean;
import cn.tormerio.shell.home_page.base.lynx.ProductAdapter;
import cn.tormerio.shell.home_page.base.lynx.ProductClickListener;

/**
 * The product list, one item a row; a tap opens the product's URL.
 */
public class LynxProductView extends LynxBaseView implements ProductClickListener {

	private ProductAdapter adapter;

	public LynxProductView(Context context, AppsRootFragment appsRootFragment) {
		super(context);
		this.appsRootFragment = appsRootFragment;
		setOrientation(VERTICAL);
	}

	@Override
	public void showUi() {
		adapter = new ProductAdapter(mianBean.getProductList(), getContext());
		adapter.setLynxHome_PageLayoutProductBaseAdpterListener(this);
		removeAllViews();
		// No views are reused here, so every item is requested with a null convertView.
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}

	@Override
	public void didClick(View view, int position) {
		ProductInfoBean product = (ProductInfoBean) adapter.getItem(position);
		if (!TextUtils.isEmpty(product.getUrl())) {
			UrlUtils.sendToUrl(getContext(), product.getUrl());
		}
	}
}
