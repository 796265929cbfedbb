/*
 * An adapter whose items are already-built section views. getView returns the section itself and
 * ignores convertView, and a section builds its content only when marked for refresh.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;

import java.util.ArrayList;

/**
 * One grid cell per home page section, in list order. A section marked for refresh builds its UI
 * when its cell is shown.
 */
public class LynxAdapter extends AppsBaseAdapter<LynxBaseView> {

	public LynxAdapter(ArrayList<LynxBaseView> lynxViews, Context context) {
		super(lynxViews, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LynxBaseView view = list.get(position);
		// Clearing the mark after showUi means that scrolling a cell back into view does not
		// rebuild its section; the section rebuilds only when marked again.
		if (view.isRefeash()) {
			view.showUi();
			view.setRefeash(false);
		}
		return view;
	}

	public void setCount(ArrayList<LynxBaseView> lynxViews) {
		list = lynxViews;
		notifyDataSetChanged();
	}
}
