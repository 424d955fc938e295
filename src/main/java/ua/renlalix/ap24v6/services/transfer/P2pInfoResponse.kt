/*
 * Gson-mapped prognosis reply with separate send and receive fee details plus a message and bankB,
 * kept by @Keep and Serializable.
 */
package ua.renlalix.ap24v6.services.transfer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class P2pInfoResponse(
    @SerializedName("pmPrognosisSend")
    val pmPrognosisSend: TransferDetails?,

    @SerializedName("pmPrognosisRecv")
    val pmPrognosisRecv: TransferDetails?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("bankB")
    val bankB: String?
) : Serializable {

    /**
     * Prefers the receive prognosis and falls back to the send one, null only when both are
     * absent.
     */
    val prognosis
        get() = pmPrognosisRecv ?: pmPrognosisSend

    override fun toString(): String =
        "P2pInfoResponse(pmPrognosisSend=$pmPrognosisSend, pmPrognosisRecv=$pmPrognosisRecv, " +
            "message=$message, bankB=$bankB, prognosis=$prognosis)"
}
