/*
 * Formats a Date, in the default time zone, as year-month-day hour:minute:second.millis.
 */
package org.tortenex.proj.timc.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.tortenex.proj.timc.lang.StringLib;

public final class DateLib
{
	private DateLib()
	{
	}
	
	public static void main(String[] args)
	{
		System.out.println(DateLib.toISODateFormat(new java.util.Date()));
	}

	public static String toISODateFormat(Date date)
	{
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Each field's separator is appended before padLeft, so the width of 3 includes it.
		// Milliseconds carry no separator, so all three digits count. MONTH is zero-based, hence
		// the +1.
		return
			calendar.get(Calendar.YEAR) + "-" +
			StringLib.padLeft((calendar.get(Calendar.MONTH) + 1) + "-", '0', 3) +
			StringLib.padLeft(calendar.get(Calendar.DATE) + " ", '0', 3) +
			StringLib.padLeft(calendar.get(Calendar.HOUR_OF_DAY) + ":", '0', 3) +
			StringLib.padLeft(calendar.get(Calendar.MINUTE) + ":", '0', 3) +
			StringLib.padLeft(calendar.get(Calendar.SECOND) + ".", '0', 3) +
			StringLib.padLeft(calendar.get(Calendar.MILLISECOND) + "", '0', 3);
	}
}
