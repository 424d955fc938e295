/*
 * Lazy initializer with no arguments: each invoke builds a new SimpleDateFormat for 24-hour HH:mm
 * in the default locale, such as 14:07.
 */
package ua.renlalix.ap24v6.services.archive;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimeOnlyFormat extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
	public static final TimeOnlyFormat instance = new TimeOnlyFormat();

	TimeOnlyFormat() {
		super(0);
	}

	public final SimpleDateFormat invoke() {
		return new SimpleDateFormat("HH:mm");
	}
}
