package ua.renlalix.ap24v6.services.train.archive_detailed;

import java.util.ArrayList;

/**
 * Mutable holder with no defaults. Every field stays null until it is assigned.
 */
public final class DetailedArchiveData {
    public String title;
    public String date;
    public ArrayList orders;
    public ArrayList tickets;
}
