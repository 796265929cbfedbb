/*
 * A plain view with only the XML inflation constructor, so layouts can place it.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home layout's place for an empty page.
 */
public class AppsEmptyView extends View {

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
