/*
 * Callback receiving the position of the selected page.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

public interface TopPageSelectListener {

	void onPageSelected(int position);
}
