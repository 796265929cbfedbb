/*
 * Callback told the index of a newly selected page.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

public interface BottomPageSelectListener {

	void onPageSelected(int position);
}
