/*
 * Base fragment holding its tab info and its hosting activity. showNavigationBar reaches the bar
 * through navigationFragment, so that field must be set first, either by the two-argument
 * constructor or by pushNext.
 */
package cn.tormerio.base;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * Base of the app's screens: it knows its tab and the activity that pushes the next screen.
 */
public class AppsRootFragment extends Fragment {

	public AppsFragmentInfo fragmentInfo;
	public AppsFragmentActivity navigationFragment;

	public AppsRootFragment() {
	}

	public AppsRootFragment(AppsFragmentActivity context, int index) {
		navigationFragment = context;
		fragmentInfo = new AppsFragmentInfo(String.valueOf(index));
	}

	public void showNavigationBar(boolean show) {
		navigationFragment.appsFragmentGetNavigationView().setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setTitle(String title) {
		getActivity().setTitle(title);
	}
}
