package ua.renlalix.ap24v6.services.transfer

/**
 * The transfer by phone is not enabled yet: the enable screen opens with what is known of the
 * client (FacePay active, a default card, the service already enabled).
 */
class EnablePhoneTransfer(
    val isEFaceActive: Boolean,
    val hasDefaultCard: Boolean,
    val isServiceEnabled: Boolean
) : TransferBase()
