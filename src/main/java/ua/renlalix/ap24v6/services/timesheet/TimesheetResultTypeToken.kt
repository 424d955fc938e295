/*
 * TypeToken subclass that fixes the generic type as Unit for Gson.
 */
package ua.renlalix.ap24v6.services.timesheet

import com.google.gson.reflect.TypeToken

class TimesheetResultTypeToken : TypeToken<Unit>()
