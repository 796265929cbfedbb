/*
 * Formats a date as yyyy-MM-dd HH:mm:ss on a 24-hour clock; the US locale keeps the digits
 * Western.
 */
package cn.tormerio.base.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppsDateUtil {

	public static String getStringFromDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
	}
}
