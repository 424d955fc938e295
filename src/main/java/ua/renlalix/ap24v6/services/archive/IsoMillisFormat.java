/*
 * Lazy initializer with no arguments: each invoke builds a new SimpleDateFormat for yyyy-MM-dd
 * HH:mm:ss.SSS, such as 2021-03-05 14:07:09.123.
 */
package ua.renlalix.ap24v6.services.archive;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IsoMillisFormat extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
	public static final IsoMillisFormat instance = new IsoMillisFormat();

	IsoMillisFormat() {
		super(0);
	}

	public final SimpleDateFormat invoke() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	}
}
