package ua.renlalix.ap24v6.services.train.archive_detailed;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;


/**
 * Mutable holder with no defaults. Every field stays null until it is assigned.
 */
public final class DetailedArchiveData {
    public String title;
    public String date;
    /** Rows of the first order's paper tickets: ((car, seat), route, code). */
    public List<Triple<Pair<String, String>, String, String>> orders;
    /** Rows of the second order's paper tickets, in the same form. */
    public List<Triple<Pair<String, String>, String, String>> tickets;
}
