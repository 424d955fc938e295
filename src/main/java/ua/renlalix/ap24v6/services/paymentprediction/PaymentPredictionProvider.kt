package ua.renlalix.ap24v6.services.paymentprediction

import android.content.Context

import ua.renlalix.ap24.R
import ua.renlalix.core.utils.storage.IntPrefDelegate
import ua.renlalix.p24core.settingsdata.SettingsPreferences

object PaymentPredictionProvider {

    /**
     * Stored in settings preferences, so the position survives restarts; reads 0 when never
     * stored.
     */
    private val lastPositionDelegate = IntPrefDelegate(
        SettingsPreferences.preferences,
        "lastPredictionPosition",
        0
    )

    private var lastPredictionPosition: Int by lastPositionDelegate

    /**
     * The prediction at the stored position; the next call shows the next one, and past the end
     * of the list the first again.
     */
    fun getPredictionText(context: Context): String {
        val predictionItems = context.resources.getStringArray(R.array.listOfPredictions)

        // Falls back to the first item when the stored position is past the end of the list
        val storedPosition = lastPredictionPosition
        val currentPosition = if (storedPosition > predictionItems.size - 1) {
            // The reset is written back so later calls stay in range, e.g. three items and stored
            // 5 gives 0.
            lastPredictionPosition = 0
            0
        } else {
            storedPosition
        }

        lastPredictionPosition = currentPosition + 1
        return predictionItems[currentPosition]
    }
}
