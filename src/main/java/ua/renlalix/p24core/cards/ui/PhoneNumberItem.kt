package ua.renlalix.p24core.cards.ui

import androidx.core.view.d0

import aws.sdk.kotlin.runtime.auth.credentials.Q

import ua.renlalix.ap24.R

class PhoneNumberItem(value: String, val phoneData: CardNumberPair?) : d0(value, R.drawable.ic_cellphone) {

    /**
     * Computed once on first access, then reused.
     */
    val number: String by lazy {
        Q(value, 16).invoke() as String
    }

    val formattedMask: String by lazy {
        buildPhoneMask(number)
    }

    fun formatNumber(): String {
        println("${buildPhoneMask(number)} $number")
        val mask = buildPhoneMask(number)
        val number = this.number

        val splitedMask = mask.split(" ")
        // A mask without spaces returns the number unchanged.
        if (splitedMask.size == 1) return number
        // Each mask group takes the next slice of the number, so "+380501234567" with "#### ## ###
        // ## ##" gives "+380 50 123 45 67". A number shorter than the mask fills only the groups it
        // reaches, and extra characters are dropped.
        return splitedMask.fold(listOf<String>()) { acc: List<String>, s: String ->
            val length = acc.fold(0) { sum, part -> sum + part.length }
            return@fold acc + number.substring(length, minOf(length + s.length, number.length))
        }.filter { it.isNotEmpty() }.joinToString(" ")


    }

    /** True when the number's mask fixes its length (a mask with groups, as for "+380"). */
    val isStrictLength: Boolean
        get() = formattedMask.contains(' ')

    /** A fixed-length number must fill its mask; any other must be 7 digits or longer. */
    fun isValid(): Boolean =
        if (isStrictLength) number.length == formattedMask.replace(" ", "").length else number.length >= 7

    fun hasPrefixedLength(): Boolean {
        // The length range counts the leading '+'.
        return number.length in 6..15 && number.startsWith("+")
    }

    companion object {
        /**
         * Order matters: brackets or dashes win over any prefix, and "+380" must be tested before
         * the bare "+".
         */
        fun createMask(phoneNumber: String) = buildPhoneMask(phoneNumber)

        fun buildPhoneMask(phoneNumber: String) = when {
            phoneNumber.contains("(") -> "##################"
            phoneNumber.contains(")") -> "##################"
            phoneNumber.contains("-") -> "##################"
            phoneNumber.startsWith("+380") -> "#### ## ### ## ##"
            phoneNumber.startsWith("+") -> "##################"
            phoneNumber.startsWith("380") -> "### ## ### ## ##"
            phoneNumber.startsWith("80") -> "###############"
            phoneNumber.startsWith("0") -> "### ### ## ##"
            else -> {
                "##################"
            }
        }
    }

    override fun g(): String {
        return buildPhoneMask(b as String)
    }
}
