/*
 * A branch detail screen that shows an empty frame. Each resume shows the navigation bar and sets
 * the title from the "title" argument, so the screen must be created with arguments holding that
 * key and be hosted through pushNext.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.tormerio.base.AppsRootFragment;

/**
 * The detail screen of the branch given by the "Id" and "title" arguments.
 */
public class Home_PageLayaoutBaseLynxFragmentShopDetail extends AppsRootFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		showNavigationBar(true);
		setTitle(getArguments().getString("title"));
	}
}
