/*
 * A themed dialog whose only content is one text line. show(message) sets the text first, then
 * shows the dialog.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * A dialog with one message that shows while something loads.
 */
public class AppsLoadingDialog extends Dialog {

	private final TextView messageView;

	public AppsLoadingDialog(Context context, int theme, final AppsLoadingDialogListener listener) {
		super(context, theme);
		messageView = new TextView(context);
		// The padding is in raw pixels, not dp, so it looks smaller on dense screens.
		messageView.setPadding(40, 40, 40, 40);
		setContentView(messageView);
		// A cancel, such as the back key, is passed to the listener, so the listener must not be
		// null.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onCancelLoadingDialog();
			}
		});
	}

	public void show(String message) {
		messageView.setText(message);
		show();
	}
}
