/*
 * Returns the json of the stored cardman image to Flutter.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.utils.CardmanStorage

public class CardManJsonMethod : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val cardmanImage = CardmanStorage().getCardmanImage()
        val cardmanStr = cardmanImage?.json

        // Succeeds with null when no image is stored.
        result.success(cardmanStr)
    }
}
