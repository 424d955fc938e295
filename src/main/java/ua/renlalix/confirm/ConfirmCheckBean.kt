/*
 * Maps a confirm-check JSON response onto mutable fields by the keys task_id, data, ref and
 * status.
 */
package ua.renlalix.confirm

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirmcore.api.CommonError

data class ConfirmCheckBean(
    @SerializedName("task_id") var taskId: String?,
    @SerializedName("data") var data: ConfirmData? = null,
    @SerializedName("ref") var ref: String? = null,
    @SerializedName("status") var status: String? = null
) : CommonError() {

    /**
     * Both overrides read from data and fall back to an empty string when data or its field is
     * null.
     */
    override val errorMessageCommon: String
        get() = data?.errorMessage.orEmpty()

    override val stateCommon: String
        get() = data?.state.orEmpty()

}
