/*
 * Serializable input model that adds an optional phone to BaseInputModel; only cmd, fingerprint
 * and time must be given.
 */
package ua.renlalix.confirmcore.ivr3digits.bean

import java.io.Serializable

import ua.renlalix.confirmcore.base.BaseInputModel

class PhoneInputModel(
        cmd: String, fingerprint: String?, time: Long,
        idAndName: BaseInputModel.IdAndName? = null,
        alternateNameId: BaseInputModel.IdAndName? = null,
        val phone: String? = null)
    : BaseInputModel(cmd, fingerprint, time, idAndName, alternateNameId), Serializable
