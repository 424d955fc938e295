/*
 * Lazy initializer with no arguments: each invoke builds a new SimpleDateFormat for dd.MM.yyyy in
 * the default locale, such as 05.03.2021.
 */
package ua.renlalix.ap24v6.services.archive;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DateOnlyFormat extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
	public static final DateOnlyFormat instance = new DateOnlyFormat();

	DateOnlyFormat() {
		super(0);
	}

	public final SimpleDateFormat invoke() {
		return new SimpleDateFormat("dd.MM.yyyy");
	}
}
