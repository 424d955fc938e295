/*
 * Carries the input for an SMS confirmation command: the base fields plus an optional phone and
 * mask, and it can be written with Java serialization.
 */
package ua.renlalix.confirmcore.sms.bean

import java.io.Serializable

import ua.renlalix.confirmcore.base.BaseInputModel

class SmsInputModel(
    cmd: String,
    fingerprint: String?,
    time: Long,
    name: BaseInputModel.IdAndName? = null,
    name1: BaseInputModel.IdAndName? = null,
    val phone: String? = null,
    val mask: String? = null): BaseInputModel(cmd, fingerprint, time, name, name1), Serializable
