/*
 * Touch callbacks without arguments: a listener learns only the kind of touch, whether down, move,
 * up or click.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

/**
 * Hears the touches of a LynxHomeViewPage.
 */
public interface LynxTouchListener {

	void onTouchEventACTION_DOWN();

	void onTouchEventACTION_ACTION_MOVE();

	void onTouchEventACTION_ACTION_UP();

	void onTouchEventACTION_ACTION_Click();
}
