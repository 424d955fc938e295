/*
 * Holds a set of on/off card flags that Gson reads from and writes to JSON. Each constructor flag
 * is tied to a JSON key with the same spelling, and every flag starts as false, so a key missing
 * from the payload leaves its flag off. One more flag lives in the class body as a mutable
 * property, which Gson sets on its field after construction instead of passing it through the
 * constructor.
 */
package ua.renlalix.ap24v6.services.statements.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 * Gson builds the object with it and then sets only the fields present in the JSON. The
 * SerializedName keys repeat the property names, so renaming a property in code does not change
 * the key it maps to. Since hasRequisitesAction sits outside the constructor, calling copy() on an
 * instance where it is true gives one where it is false. Two instances that differ only in that
 * flag compare equal and have the same hash code.
 */
data class CardModelSettings(
          @SerializedName("hasPercentByRestAction") val hasPercentByRestAction: Boolean = false
        , @SerializedName("hasUnlockAction") val hasUnlockAction: Boolean = false
        , @SerializedName("hasQRPrintAction") val hasQRPrintAction: Boolean = false
        , @SerializedName("hasDocumentsExtractAction") val hasDocumentsExtractAction: Boolean = false
        , @SerializedName("hasCreditLimitAction") val hasCreditLimitAction: Boolean = false
        , @SerializedName("hasRechargeAction") val hasRechargeAction: Boolean = false
        , @SerializedName("hasOperationLimitAction") val hasOperationLimitAction: Boolean = false
        , @SerializedName("hasHideForPaymentsAction") val hasHideForPaymentsAction: Boolean = false
        , @SerializedName("hasMoneyBoxAction") val hasMoneyBoxAction: Boolean = false
        , @SerializedName("hasDepositOpenAction") val hasDepositOpenAction: Boolean = false
        , @SerializedName("hasReissueAction") val hasReissueAction: Boolean = false
        , @SerializedName("hasWageProjectAction") val hasWageProjectAction: Boolean = false
        , @SerializedName("hasLockAction") val hasLockAction: Boolean = false
        , @SerializedName("hasSmsInfoAction") val hasSmsInfoAction: Boolean = false
        , @SerializedName("hasPinUnlockAction") val hasPinUnlockAction: Boolean = false
        , @SerializedName("hasDemandNoLockAction") val hasDemandNoLockAction: Boolean = false
        , @SerializedName("hasPinChangeAction") val hasPinChangeAction: Boolean = false
        , @SerializedName("hasInetPaymentLimitAction") val hasInetPaymentLimitAction: Boolean = false
        , @SerializedName("hasDccAction") val hasDccAction: Boolean = false
        , @SerializedName("hasHideForStatementsAction") val hasHideForStatementsAction: Boolean = false
        , @SerializedName("hasCashLimitAction") val hasCashLimitAction: Boolean = false
        , @SerializedName("hasReturnFromATMAction") val hasReturnFromATMAction: Boolean = false
        , @SerializedName("hasPayLimitAction") val hasPayLimitAction: Boolean = false
        , @SerializedName("hasLCMTokenAction") val hasLCMTokenAction: Boolean = false
        , @SerializedName("hasCloseAction") val hasCloseAction: Boolean = false
        , @SerializedName("hasCVVGetAction") val hasCVVGetAction: Boolean = false
        , @SerializedName("hasRenameAction") val hasRenameAction: Boolean = false
        , @SerializedName("hasImageSetupAction") val hasImageSetupAction: Boolean = false
        , @SerializedName("hasDefaultSetupAction") val hasDefaultSetupAction: Boolean = false
        , @SerializedName("hasNBULimitAction") val hasNBULimitAction: Boolean = false
        , @SerializedName("hasDeleteCardAction") val hasDeleteCardAction: Boolean = false
        , @SerializedName("hasJoinAgreementExtractAction") val hasJoinAgreementExtractAction: Boolean = false
        , @SerializedName("hasTokensControlAction") val hasTokensControlAction: Boolean = false
        , @SerializedName("hasAccountOpeningExtractAction") val hasAccountOpeningExtractAction: Boolean = false
        , @SerializedName("hasCreditPosP2PAction") val hasCreditPosP2PAction: Boolean = false
        , @SerializedName("hasDeliveryAction") val hasDeliveryAction: Boolean = false
        , @SerializedName("hasDeliveryForFreeAction") val hasDeliveryForFreeAction: Boolean = false) {

    // Kept outside the constructor, so it takes no part in equals, hashCode, toString and copy
    @SerializedName("hasRequisitesAction")
    var hasRequisitesAction: Boolean = false
}
