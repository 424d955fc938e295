/*
 * Holds a date format and a list of loader ranges, each a triple of two date strings and the path
 * of a loader zip.
 */
package ua.renlalix.ap24v6;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class CardmenLoaderSchedule {
	/**
	 * Its pattern matches the date strings in loaderRanges; the default locale is read once per
	 * instance.
	 */
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
	public final List loaderRanges = CollectionsKt.listOf(new kotlin.Triple("28.06.2021 00:01", "29.06.2021 00:01", "loaders/custom/cardmen_konstitution.zip"));
}
