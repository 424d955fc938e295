/*
 * TypeToken subclass that fixes the generic type as TimesheetData for Gson.
 */
package ua.renlalix.ap24v6.services.timesheet

import com.google.gson.reflect.TypeToken

class TimesheetTypeToken : TypeToken<TimesheetData>()
