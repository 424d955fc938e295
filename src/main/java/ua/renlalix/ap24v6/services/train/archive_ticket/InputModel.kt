package ua.renlalix.ap24v6.services.train.archive_ticket

import androidx.fragment.app.Fragment
import java.io.Serializable
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.navigation.Navigation

/** The inputs that the archive ticket screens are opened with. */
enum class InputModel {
    /** The ticket document to show (ViewPdfInputData). */
    TrainPdfFile,

    /** The order and ticket position of the ticket pager (TrainTicketsArchiveTicketArgs). */
    TrainTicketArchiveTicketBackArgs,
}

/**
 * The input [model] of this screen from its arguments: the object under the navigation data key,
 * else the one parsed from the JSON under the JSON key. Throws InputModelRequiredException when
 * neither gives one.
 */
inline fun <reified T : Serializable> Fragment.extractor(model: InputModel): T {
    val args = arguments ?: throw InputModelRequiredException(this::class.java, T::class.java)
    (args.getSerializable(Navigation.DATA_KEY) as? T)?.let { return it }
    val json = args.getString(Navigation.DATA_JSON_KEY)
    if (!json.isNullOrEmpty()) {
        JsonConverterFactory.getInstance().convertToPojoModel(json, T::class.java)?.let { return it }
    }
    throw InputModelRequiredException(this::class.java, T::class.java)
}
