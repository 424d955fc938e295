/*
 * Answers the widget configuration request by reading the widget id from the launching intent. If
 * the id is present, it returns RESULT_OK carrying that id and closes with no user input.
 */
package ua.renlalix.ap24v6.widgets.currency_widget_setting

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import ua.renlalix.ap24.R
import ua.renlalix.p24core.activity.BasePayActivity

class CurrencyWidgetSettingActivity: BasePayActivity() {
    override val resId: Int
        get() = R.layout.activity_currency_widget_setting

    override val viewModelClass: Class<*> = CurrencyWidgetSettingViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // extras is null when the intent carries none, so the id can be null as well as
        // INVALID_APPWIDGET_ID.
        var appWidgetId = intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // Without a widget to place the screen closes, its result left cancelled.
        if (appWidgetId == null || appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // The host expects the same EXTRA_APPWIDGET_ID back, and RESULT_OK tells it to keep the
        // widget.
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }
}
