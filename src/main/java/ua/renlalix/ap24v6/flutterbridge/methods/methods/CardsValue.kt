/*
 * Answers Flutter straight away with the service's getCards2 result, wrapped in a NativeResult
 * success and then passed through V.a before sending.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.flutterbridge.NativeResult
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

class CardsValue : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        result.success(V.a(NativeResult.success(CardsServiceHolder.getCardsService().getCards2())))
    }
}
