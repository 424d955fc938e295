/*
 * Shared SimpleDateFormat patterns for archive dates. Each getter returns one instance that a
 * kotlin Lazy builds on first use from one of the small factory objects in this package, and later
 * calls get that same object. createWeekdayFormat instead builds a new locale-bound format on
 * every call. The delegatedProperties array names the lazily backed properties with their getter
 * signatures.
 */
package ua.renlalix.ap24v6.services.archive;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DateFormatsKt {

	/**
	 * Pattern dd.MM.yyyy HH:mm:ss, for example 05.03.2021 14:07:09.
	 */
	public static final SimpleDateFormat getDateFormatFromServer() {
		return dateFormatFromServerLazy.getValue();
	}

	/**
	 * Pattern HH:mm, a 24-hour clock, so 2:07 pm prints as 14:07.
	 */
	public static final SimpleDateFormat getDateFormatForTime() {
		return dateFormatForTimeLazy.getValue();
	}

	/**
	 * Pattern dd.MM.yyyy, a date without time such as 05.03.2021.
	 */
	public static final SimpleDateFormat getDateFormatForRequest() {
		return dateFormatForRequestLazy.getValue();
	}

	/**
	 * Pattern dd.MM.yyyy HH:mm, a date with time to the minute.
	 */
	public static final SimpleDateFormat getActivityFormatFromServer() {
		return activityFormatLazy.getValue();
	}

	/**
	 * Pattern yyyy-MM-dd HH:mm:ss.SSS, for example 2021-03-05 14:07:09.123.
	 */
	public static final SimpleDateFormat getBiplanFormatFromServer() {
		return biplanFormatLazy.getValue();
	}
	
	/**
	 * Unlike the getters, this returns a new object on each call. EEEE and MMMM give the full
	 * weekday and month names in the given locale, so Locale.ENGLISH gives Friday, 5 March 2021.
	 */
	public static final SimpleDateFormat createWeekdayFormat(Locale locale) {
		return new SimpleDateFormat("EEEE, d MMMM yyyy", locale);
	}
	
	static final /* synthetic */ KProperty[] delegatedProperties = new KProperty[]{Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DateFormatsKt.class, "app_release"), "dateFormatFromServer", "getDateFormatFromServer()Ljava/text/SimpleDateFormat;")), Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DateFormatsKt.class, "app_release"), "dateFormatForTime", "getDateFormatForTime()Ljava/text/SimpleDateFormat;")), Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DateFormatsKt.class, "app_release"), "dateFormatForRequest", "getDateFormatForRequest()Ljava/text/SimpleDateFormat;")), Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DateFormatsKt.class, "app_release"), "dateFormatForItem", "getDateFormatForItem()Ljava/text/SimpleDateFormat;")), Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DateFormatsKt.class, "app_release"), "activityFormatFromServer", "getActivityFormatFromServer()Ljava/text/SimpleDateFormat;")), Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DateFormatsKt.class, "app_release"), "biplanFormatFromServer", "getBiplanFormatFromServer()Ljava/text/SimpleDateFormat;"))};
	/**
	 * The Lazy holders are created when the class loads, but each SimpleDateFormat is built only
	 * when its getter first runs, in the default locale at that moment.
	 */
	private static final Lazy<SimpleDateFormat> dateFormatFromServerLazy = LazyKt.lazy(DateTimeSecondFormat.instance);
	private static final Lazy<SimpleDateFormat> dateFormatForTimeLazy = LazyKt.lazy(TimeOnlyFormat.instance);
	private static final Lazy<SimpleDateFormat> dateFormatForRequestLazy = LazyKt.lazy(DateOnlyFormat.instance);

	static {
		// the lazy for dateFormatForItem is created but never stored
		LazyKt.lazy(WeekdayDateFormat.instance);
	}

	private static final Lazy<SimpleDateFormat> activityFormatLazy = LazyKt.lazy(DateTimeMinuteFormat.instance);
	private static final Lazy<SimpleDateFormat> biplanFormatLazy = LazyKt.lazy(IsoMillisFormat.instance);
}
