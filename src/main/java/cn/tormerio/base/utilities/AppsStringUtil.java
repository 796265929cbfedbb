/*
 * String helpers: a resource lookup through a context, and the unit label for a product, where a
 * non-empty custom text wins over the trimmed unit.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.text.TextUtils;

public class AppsStringUtil {

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	public static String filterUnit(String unit) {
		return unit.trim();
	}

	/**
	 * The custom unit text where given, else the unit.
	 */
	public static String filterUnit(String unit, String unitText) {
		return TextUtils.isEmpty(unitText) ? filterUnit(unit) : unitText;
	}
}
