/*
 * Empty marker interface for timesheet callbacks; it declares no methods.
 */
package ua.renlalix.ap24v6.services.timesheet;

public interface TimesheetCallback {
}
