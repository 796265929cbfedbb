/*
 * Builds the grid section. showUi clears the view and lays out the items four to a row, each cell
 * a 48 dp image over its title, with every cell given an equal share of width by weight. A cell's
 * tag holds its link, and onClick opens it when it is not empty. showUi needs mianBean set first.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.DensityUtil;
import cn.tormerio.base.utilities.ImageLoadUtils;
import cn.tormerio.base.utilities.UrlUtils;
import cn.tormerio.base.vo.MianAdTopBean;

import java.util.ArrayList;

/**
 * The grid items, image over title, four to a row; a tap opens the item's URL.
 */
public class LynxGridItemView extends LynxBaseView implements View.OnClickListener {

	public LynxGridItemView(Context context, AppsRootFragment appsRootFragment) {
		super(context);
		this.appsRootFragment = appsRootFragment;
		setOrientation(VERTICAL);
	}

	@Override
	public void showUi() {
		removeAllViews();
		ArrayList<MianAdTopBean> items = mianBean.getGridItems();
		LinearLayout row = null;
		for (int i = 0; i < items.size(); i++) {
			// A new row starts at indexes 0, 4, 8 and so on, so 6 items give one row of four and
			// one of two. The weight sum of 4 keeps the short row's cells at a quarter width each
			// instead of stretching them.
			if (i % 4 == 0) {
				row = new LinearLayout(getContext());
				row.setWeightSum(4);
				addView(row);
			}
			LinearLayout cell = new LinearLayout(getContext());
			cell.setOrientation(VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			int size = DensityUtil.dip2px(getContext(), 48);
			ImageView imageView = new ImageView(getContext());
			if (!TextUtils.isEmpty(items.get(i).getImage())) {
				ImageLoadUtils.imageload(getContext(), imageView, items.get(i).getImage());
			}
			cell.addView(imageView, new LayoutParams(size, size));
			TextView titleView = new TextView(getContext());
			titleView.setText(items.get(i).getTitle());
			cell.addView(titleView);
			// The link travels on the tag, so a single listener serves every cell.
			cell.setTag(items.get(i).getUrl());
			cell.setOnClickListener(this);
			row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty((String) v.getTag())) {
			UrlUtils.sendToUrl(getContext(), (String) v.getTag());
		}
	}
}
