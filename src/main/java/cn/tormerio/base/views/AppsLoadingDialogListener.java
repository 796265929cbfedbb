/*
 * Called from an AppsLoadingDialog's cancel listener when that dialog is cancelled.
 */
package cn.tormerio.base.views;

public interface AppsLoadingDialogListener {

	void onCancelLoadingDialog();
}
