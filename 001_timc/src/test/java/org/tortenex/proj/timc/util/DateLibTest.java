/*
 * Checks that DateLib writes a date as year-month-day hours:minutes:seconds.millis in local time,
 * with every field zero-padded; the calendar's months count from zero, so 1 is February.
 */
package org.tortenex.proj.timc.util;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;

import org.junit.Test;

public class DateLibTest
{
	@Test
	public void toISODateFormatPadsEveryField()
	{
		GregorianCalendar calendar = new GregorianCalendar(2001, 1, 3, 4, 5, 6);
		calendar.set(GregorianCalendar.MILLISECOND, 7);
		assertEquals("2001-02-03 04:05:06.007", DateLib.toISODateFormat(calendar.getTime()));
		calendar = new GregorianCalendar(1999, 11, 31, 23, 59, 58);
		calendar.set(GregorianCalendar.MILLISECOND, 999);
		assertEquals("1999-12-31 23:59:58.999", DateLib.toISODateFormat(calendar.getTime()));
	}
}
