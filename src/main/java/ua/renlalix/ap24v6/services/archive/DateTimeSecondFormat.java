/*
 * Lazy initializer with no arguments: each invoke builds a new SimpleDateFormat for dd.MM.yyyy
 * HH:mm:ss in the default locale, such as 05.03.2021 14:07:09.
 */
package ua.renlalix.ap24v6.services.archive;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DateTimeSecondFormat extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
	public static final DateTimeSecondFormat instance = new DateTimeSecondFormat();

	DateTimeSecondFormat() {
		super(0);
	}

	public final SimpleDateFormat invoke() {
		return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	}
}
