/*
 * Shows password strength as a progress bar, a colour and a text line, judged against the
 * PasswordCriteria set with setConstraints. evaluatePassword applies the rules in order and
 * returns a level with a message, and checkPassword stores that result and pushes its level into
 * levelSubject. The subject is debounced per level, repeated levels are dropped, and the rest move
 * to the main thread and reach updateState, which animates the bar and sets the label.
 * isAcceptable uses the same evaluation without touching the display.
 */
package ua.renlalix.auth.emailpassword

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.a0

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.regex.Pattern

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsConsumer
import ua.renlalix.ap24v6.wallet.list.WalletListCallback
import ua.renlalix.auth.api.ApiCallbackAdapter
import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel
import ua.renlalix.pbthemes.ThemeUtilsPb

class PasswordReliabilityView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    /**
     * Null until setConstraints is called; while it is null, every password evaluates to NONE with
     * an empty message.
     */
    var criteria: EmailPasswordInputModel.PasswordCriteria? = null
    /**
     * Start colour of the next colour animation; it begins at 0.
     */
    var currentColor = 0

    val tvReliability: TextView
    val progressBar: ProgressBar
    val levelSubject: PublishSubject<PasswordLevel?> = PublishSubject.create<PasswordLevel?>()
    /**
     * Result of the last checkPassword call that emitted; updateState reads its message for LOW.
     */
    var lastResult: PasswordValidationResult? = null

    init {
        // Inflates the layout into this LinearLayout; requireViewById then throws if either id is
        // missing from it.
        View.inflate(context, R.layout.password_reliability_view, this)
        tvReliability = requireViewById(R.id.tvPasswordReliability)
        progressBar = requireViewById(R.id.pbPassword)

        // Each level is held back by the timer stream that the callback gives for it.
        levelSubject.debounce { level ->
            @Suppress("UNCHECKED_CAST")
            ApiCallbackAdapter(WalletListCallback(this, 3), 8).apply(level) as io.reactivex.ObservableSource<Any>
        }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PaymentsSettingsConsumer(this::updateState, 8))

        // The safe casts skip the tint when the progress drawable is not a layer list or its
        // background layer is not a GradientDrawable. mutate keeps the colour change away from
        // other users of the same drawable resource.
        val background = progressBar.progressDrawable as? LayerDrawable
        val backgroundDrawable =
            background?.findDrawableByLayerId(android.R.id.background)?.mutate() as? GradientDrawable
        backgroundDrawable?.setColor(
            ThemeUtilsPb.getColorByAttr(
                context,
                R.attr.pb_dividerColor_attr
            )
        )
    }

    /**
     * Maps LOW, MEDIUM and HIGH to 30, 60 and 100 percent, each with a status colour and label;
     * NONE only clears the text and leaves the bar where it was.
     */
    private fun updateState(level: PasswordLevel) {
        when (level) {
            PasswordLevel.NONE -> {
                tvReliability.text = ""
            }

            PasswordLevel.LOW -> {
                animateProgress(
                    30,
                    ThemeUtilsPb.getColorByAttr(context, R.attr.pb_status7Color_attr)
                )
                tvReliability.text = context.getString(R.string.sp_password_reliability_low)
                // Overwrites the generic low label with the failing rule's message from
                // lastResult, or with no text when that is null.
                tvReliability.text = lastResult?.message
            }

            PasswordLevel.MEDIUM -> {
                animateProgress(
                    60,
                    ThemeUtilsPb.getColorByAttr(context, R.attr.pb_status3Color_attr)
                )
                tvReliability.text = context.getString(R.string.sp_password_reliability_medium)
            }

            PasswordLevel.HIGH -> {
                animateProgress(
                    100,
                    ThemeUtilsPb.getColorByAttr(context, R.attr.pb_status5Color_attr)
                )
                tvReliability.text = context.getString(R.string.sp_password_reliability_great)
            }
        }
    }

    /**
     * Both animations run for 300 ms. The bar starts from its current progress, and ArgbEvaluator
     * blends the colour channels, going from currentColor to newColor, instead of counting through
     * raw ints.
     */
    fun animateProgress(newProgress: Int, newColor: Int) {
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, newProgress)
            .setDuration(300)
            .start()
        ValueAnimator.ofInt(currentColor, newColor).setDuration(300).apply {
            addUpdateListener(
                a0(
                    this@PasswordReliabilityView,
                    6
                )
            )
            setEvaluator(ArgbEvaluator())
            start()
        }
    }

    fun setConstraints(passwordCriteria: EmailPasswordInputModel.PasswordCriteria) {
        criteria = passwordCriteria
    }

    /**
     * True only for MEDIUM or HIGH; it evaluates without emitting a level or changing lastResult.
     */
    fun isAcceptable(password: String): Boolean =
        evaluatePassword(password).let { it.level != PasswordLevel.NONE && it.level != PasswordLevel.LOW }

    /**
     * A null Editable becomes the text "null" through toString. With forceEmit and a result equal
     * to lastResult, nothing is emitted and null is returned; every other call emits the level and
     * stores the result.
     */
    fun checkPassword(etPassword: Editable?, forceEmit: Boolean = false): PasswordValidationResult? {
        val result = evaluatePassword(etPassword.toString())

        if (forceEmit && result == lastResult) {
            return null
        }

        levelSubject.onNext(result.level)
        lastResult = result
        return result
    }

    /**
     * Checks run in order and the first failure wins: missing criteria or empty text, runs of
     * three, disallowed characters, letter and digit counts, maximum length, minimum length, the
     * digit pattern, then the length tier.
     */
    fun evaluatePassword(password: String): PasswordValidationResult {
        val criteria = this.criteria ?: return PasswordValidationResult(PasswordLevel.NONE, "")

        if (password.isEmpty()) {
            return PasswordValidationResult(PasswordLevel.NONE, "")
        }

        // Three identical characters in a row are rejected
        if (criteria.enableMatch3Check) {
            var count = 0
            var prev: Char? = null
            password.forEach { char ->
                if (char == prev) {
                    // count holds the repeats after the first character of a run, so 2 means three
                    // in a row: "aab" passes, while "aaab" fails at the third a.
                    count++
                    if (count >= 2) {
                        return PasswordValidationResult(
                            PasswordLevel.LOW,
                            criteria.match3CheckError
                        )
                    }
                } else {
                    count = 0
                }
                prev = char
            }
        }

        var letters = 0
        var digits = 0
        var failMessage: String? = null
        // Latin letters always count as letters; the Cyrillic set is added only when Latin-only
        // mode is off.
        val checkString =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" + (if (!criteria.enableOnlyLatinCharacters) "їЇґҐіІєЄАаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯя" else "")
        // The allowed special characters are joined into one string so each character can be
        // checked with contains.
        val allowedSpecialCharacters =
            criteria.allowedSpecialCharacters.joinTo(StringBuffer(), "").toString()

        for (i in 0..<password.length) {
            val character = password[i]
            val isDigit = "0123456789".contains(character)
            val isLetter = checkString.contains(character)
            // The scan stops at the first disallowed character. A Cyrillic letter in Latin-only
            // mode gets the Latin-only message, and so does any disallowed character when no
            // specials are allowed; otherwise the special-characters message is used. For example,
            // '#' with no specials gives enableOnlyLatinCharactersMessage.
            if (isDigit || isLetter || allowedSpecialCharacters.contains(character)) {
                if (isLetter) letters++
                if (isDigit) digits++
            } else {
                failMessage = if (criteria.enableOnlyLatinCharacters && "їЇґҐіІєЄАаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯя".contains(
                        character
                    )
                ) {
                    criteria.enableOnlyLatinCharactersMessage
                } else if (criteria.allowedSpecialCharacters.isEmpty()) {
                    criteria.enableOnlyLatinCharactersMessage
                } else {
                    criteria.allowedSpecialCharactersMessage
                }
                break
            }
        }

        // Letter and digit counts matter only when every character is allowed
        if (failMessage == null) {
            // minCharacters is compared with the letter count, not the length: "ab12345" has 2
            // letters.
            if (letters < criteria.minCharacters) {
                failMessage = criteria.minCharactersMessage
            } else if (digits < criteria.minDigits) {
                failMessage = criteria.minDigitsMessage
            }
        }

        if (failMessage != null) {
            return PasswordValidationResult(PasswordLevel.LOW, failMessage)
        }

        // A password that is too long gives NONE, not LOW, so isAcceptable rejects it and
        // EmailPasswordFormViewModel.validatePassword does not post its message.
        if (password.length > criteria.maxSymbols) {
            return PasswordValidationResult(PasswordLevel.NONE, criteria.maxSymbolsMessage)
        }

        if (password.length < criteria.minSymbols) {
            return PasswordValidationResult(PasswordLevel.LOW, criteria.minSymbolsMessage)
        }

        // With minDigits 2 the pattern is ^(?=(.*?\d){2}).*$, which needs two digits anywhere in
        // the text; minDigits 0 matches any text.
        val pattern =
            Pattern.compile("^(?=(.*?\\d){" + criteria.minDigits + "}).*$")
        val matcher = pattern.matcher(password)
        if (!matcher.matches()) {
            return PasswordValidationResult(PasswordLevel.LOW, criteria.minDigitsMessage)
        }

        // Passwords longer than maxSymbols have already returned, so 12 or more characters gives
        // HIGH and fewer gives MEDIUM; for example, 10 characters is MEDIUM. If maxSymbols is
        // below 12, the range is empty and the result is always MEDIUM.
        return if (password.length in 12..criteria.maxSymbols) {
            PasswordValidationResult(PasswordLevel.HIGH, "")
        } else {
            PasswordValidationResult(PasswordLevel.MEDIUM, "")
        }
    }

    /**
     * NONE means there is no verdict to show: updateState clears the label, and validatePassword
     * posts no error for it.
     */
    enum class PasswordLevel {
        NONE,
        LOW,
        MEDIUM,
        HIGH
    }

    companion object {
        const val ZERO: Int = 0
    }
}
