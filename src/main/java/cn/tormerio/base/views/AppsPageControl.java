/*
 * A dot indicator. setPageSize rebuilds one square child per page and setCurrentPage colours them,
 * so setCurrentPage has effect only after setPageSize.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.tormerio.base.utilities.DensityUtil;

/**
 * A row of dots, one a page; the current page's dot is white, the others grey.
 */
public class AppsPageControl extends LinearLayout {

	public AppsPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageSize(int size) {
		removeAllViews();
		// Dots are 8 dp, each with a left margin of half a dot; at density 2 that gives 16 px dots
		// with 8 px gaps.
		int dot = DensityUtil.dip2px(getContext(), 8);
		for (int i = 0; i < size; i++) {
			LayoutParams params = new LayoutParams(dot, dot);
			params.leftMargin = dot / 2;
			addView(new View(getContext()), params);
		}
	}

	public void setCurrentPage(int page) {
		for (int i = 0; i < getChildCount(); i++) {
			// A page out of range leaves every dot grey.
			getChildAt(i).setBackgroundColor(i == page ? Color.WHITE : Color.GRAY);
		}
	}
}
