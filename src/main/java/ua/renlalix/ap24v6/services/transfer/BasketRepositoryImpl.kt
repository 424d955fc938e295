/*
 * Keeps one BasketAddResult draft as a string in private shared preferences, under the key
 * basketAddResult. An empty string stands for no draft. setDraft stores an empty string when V.a
 * returns null, and clear writes one too. getDraft then returns null instead of calling the
 * JsonConverterFactory converter.
 */
package ua.renlalix.ap24v6.services.transfer

import android.content.Context
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.utils.storage.StringPrefDelegate

class BasketRepositoryImpl(context: Context) : DraftStore {
    private var baskedAddResultJson by StringPrefDelegate(
        context.getSharedPreferences("ConfirmRepository_prefs_v21", Context.MODE_PRIVATE),
        "basketAddResult",
        "",
        false
    )

    override fun setDraft(result: BasketAddResult?) {
        baskedAddResultJson = V.a(result) ?: ""
    }

    override fun getDraft(): BasketAddResult? {
        val value = baskedAddResultJson
        return if (value.isNullOrEmpty()) null
        else JsonConverterFactory.getInstance().convertToPojoModel(value, BasketAddResult::class.java)
    }

    override fun clear() {
        baskedAddResultJson = ""
    }
}
