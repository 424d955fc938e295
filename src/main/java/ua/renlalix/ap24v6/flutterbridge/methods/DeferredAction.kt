/*
 * Packages one of two calls to run later: kind 0 reports an error on a Flutter
 * MethodChannel.Result, using errDet as the code and payload as the message; any other kind casts
 * the four values by position and passes them to SettingsCardViewModel.onCardsRefreshed.
 */
package ua.renlalix.ap24v6.flutterbridge.methods

import io.flutter.plugin.common.MethodChannel
import java.io.Serializable
import kotlin.jvm.internal.Ref.ObjectRef
import ua.renlalix.ap24v6.services.cardsetting.CreditLimitController
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardViewModel
import ua.renlalix.p24core.cards.repositories.CardsRepository

class DeferredAction(val kind: Int, val payload: Serializable?, val mesError: Any?, val errDet: Any?, val mesData: Any?) : Function0<Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (kind) {
    0 -> {
      (mesError as MethodChannel.Result).error(errDet as String, payload as String?, mesData)
    }
    else -> {
      SettingsCardViewModel.onCardsRefreshed(mesError as CardsRepository, errDet as List<Nothing>, payload as ObjectRef<io.reactivex.disposables.Disposable?>, mesData as CreditLimitController)
    }
  }
}
