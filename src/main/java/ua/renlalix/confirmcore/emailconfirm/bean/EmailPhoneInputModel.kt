/*
 * Extends the shared base input fields with a required email and an optional phone, and is
 * Serializable so instances can be written with Java serialization.
 */
package ua.renlalix.confirmcore.emailconfirm.bean

import ua.renlalix.confirmcore.base.BaseInputModel
import java.io.Serializable

class EmailPhoneInputModel(
        cmd: String,
        subtitle: String?,
        timestamp: Long,
        amountInfo: BaseInputModel.IdAndName?,
        toolbar: BaseInputModel.IdAndName?,
        val email: String,
        val phone: String?
) : BaseInputModel(cmd, subtitle, timestamp, amountInfo, toolbar), Serializable
