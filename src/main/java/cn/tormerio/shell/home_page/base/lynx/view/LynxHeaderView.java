/*
 * A section with one bold 18 sp title line, padded in raw pixels. showUi copies the header title
 * into it; a null title leaves the line empty.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;

/**
 * The header title as a title line.
 */
public class LynxHeaderView extends LynxBaseView {

	private TextView titleView;

	public LynxHeaderView(Context context, AppsRootFragment appsRootFragment) {
		super(context);
		this.appsRootFragment = appsRootFragment;
		titleView = new TextView(context);
		titleView.setPadding(16, 12, 16, 12);
		titleView.setTextSize(18);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		addView(titleView);
	}

	@Override
	public void showUi() {
		titleView.setText(mianBean.getHeaderTitle());
	}
}
