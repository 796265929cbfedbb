/*
 * A vertical section with one text line per news item. showUi rebuilds the lines from mianBean,
 * each line's tag carries its link, and onClick opens only non-empty links.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.UrlUtils;
import cn.tormerio.base.vo.MianAdTopBean;

/**
 * One line per news title; a tap opens the news' URL.
 */
public class LynxNewsView extends LynxBaseView implements View.OnClickListener {

	public LynxNewsView(Context context, AppsRootFragment appsRootFragment) {
		super(context);
		this.appsRootFragment = appsRootFragment;
		setOrientation(VERTICAL);
	}

	@Override
	public void showUi() {
		// Clearing first keeps a second showUi from appending duplicate lines. An empty news list
		// leaves the section with no children.
		removeAllViews();
		for (MianAdTopBean news : mianBean.getNewsList()) {
			TextView line = new TextView(getContext());
			line.setPadding(16, 8, 16, 8);
			line.setText(news.getTitle());
			line.setTag(news.getUrl());
			line.setOnClickListener(this);
			addView(line);
		}
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty((String) v.getTag())) {
			UrlUtils.sendToUrl(getContext(), (String) v.getTag());
		}
	}
}
