/*
 * Lazy initializer with no arguments: each invoke builds a new SimpleDateFormat giving the full
 * weekday, day, full month and year in the default locale.
 */
package ua.renlalix.ap24v6.services.archive;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WeekdayDateFormat extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
	public static final WeekdayDateFormat instance = new WeekdayDateFormat();

	WeekdayDateFormat() {
		super(0);
	}

	public final SimpleDateFormat invoke() {
		return new SimpleDateFormat("EEEE, d MMMM yyyy");
	}
}
