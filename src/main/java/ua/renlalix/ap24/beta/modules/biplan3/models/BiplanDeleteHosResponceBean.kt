/*
 * Holds a status and a task_id reply, where isSuccess is true only when status is exactly
 * "success".
 */
package ua.renlalix.ap24.beta.modules.biplan3.models

import com.google.gson.annotations.SerializedName

data class BiplanDeleteHosResponceBean(
    val status:String,
    @SerializedName("task_id")
    val taskId:String
){
    fun isSuccess() = "success" == status
}
