/*
 * Shows the FacePay greeting and rewrites several description texts in a fixed order. Each text
 * step reads the TextView's current text, so a later step builds on what an earlier one set. A tap
 * on the continue button goes to FacePayGreetingViewModel. The view model fires
 * openFacePayCameraData, and the observer here navigates to the camera screen.
 */
package ua.renlalix.ap24v6.services.facepay.greeting

import android.graphics.Typeface
import android.os.Bundle
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigateDefaults
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.databinding.FacePayGreetingFragmentBinding
import ua.renlalix.ap24v6.services.facepay.BulletLeadingMarginSpan
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.makePartOfTextClickable
import ua.renlalix.core.utils.spToPx
import unnamed.FragmentViewBindingDelegate

class FacePayGreetingFragment : BaseFragment<FacePayGreetingViewModel>() {

    /**
     * Every use below is null-safe, so a missing binding only skips that text step.
     */
    private val binding by FragmentViewBindingDelegate(this, FacePayGreetingFragmentBinding::class.java)

    override val resId: Int
        get() = R.layout.face_pay_greeting_fragment

    override val viewModelClass: Class<FacePayGreetingViewModel>
        get() = FacePayGreetingViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(R.string.face_pay_help_title)

    companion object {
        /** The state goes under the navigation data key, where InputModelExtractor reads it. */
        fun newInstance(facePayState: FacePayState) = FacePayGreetingFragment().apply {
            arguments = Bundle().apply { putSerializable(ua.renlalix.core.navigation.Navigation.DATA_KEY, facePayState) }
        }
    }

    /**
     * Pixel sizes passed to every BulletLeadingMarginSpan below. The 1.5 dp stroke is truncated to
     * whole pixels, so 2.25 px at density 1.5 becomes 2.
     */
    private val paddingPx = 10.dpToPx
    private val strokeWidthPx = 1.5f.dpToPx.toInt()
    private val textSizePx = 22.spToPx


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.bContinue)?.let { continueButton ->
            ViewCompat.setOnApplyWindowInsetsListener(continueButton) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The system-bar bottom inset replaces the bottom margin rather than adding to it,
                // so any margin set in the layout is lost. The insets are returned unchanged.
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = systemBars.bottom }
                insets
            }
        }

        val button = view.findViewById<Button>(R.id.bContinue)
        button.setOnClickListener {
            // Only raises the view model event; the navigation itself runs in the observer
            // registered below.
            viewModel.onAgreeButtonClick()
        }
        button.text = getString(R.string.face_pay_agree)

        // The camera screen gets this screen's state and opens with the "FACE_PAY" tag.
        observe(viewModel.openFacePayCameraData) {
            viewModel.navRouter2.navigateDefaults(
                FacePay.face_pay_camera,
                getInputModelOrNull<FacePayState>(),
                config = Config(tag = "FACE_PAY")
            )
        }


        // Each line of these texts gets a bullet span. Any spans already on the text are lost,
        // because splitting yields plain strings.
        binding?.howToUseDescriptionText?.applyBulletSpans()
        binding?.marketPayDescriptionText?.applyBulletSpans()
        binding?.cashAtmDescriptionText?.applyBulletSpans()

        // Логика для жирного текста
        val text = binding?.cashAtmDescriptionText?.text ?: ""
        SpannableString.valueOf(text)
            .also { spannable ->
                val boldText = "FacePay24"
                // The search is case-sensitive and finds only the first match, in the already
                // bulleted text. With no match, startIndex is -1 and no span is set. In "Use
                // FacePay24 here" the span covers 4 to 13.
                val startIndex = text.indexOf(boldText, ignoreCase = false)
                val endIndex = startIndex + boldText.length

                if (startIndex >= 0) spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            .apply {
                binding?.cashAtmDescriptionText?.text = this
            }

        // The rebuild copies plain strings, so any earlier spans are dropped. A bullet line with
        // no line break after it is not matched and keeps its bullet character.
        binding?.importantDescriptionText?.apply {
            val fullText = this.text
            val spannableBuilder = SpannableStringBuilder()

            // Каждая строка с маркером получает свой отступ, маркер убирается
            val bulletRegex = Regex("\u2022.*\n")
            var lastIndex = 0
            for (match in bulletRegex.findAll(fullText)) {
                spannableBuilder.append(fullText.subSequence(lastIndex, match.range.first).toString())
                // Skips the bullet at range.first and stops before the line break at range.last.
                // That break is then copied with the next piece, so line breaks survive.
                val paragraph = fullText.subSequence(match.range.first + 1, match.range.last).toString()
                val paragraphStart = spannableBuilder.length
                spannableBuilder.append(paragraph)
                // lastIndex is 0 only before the first match, so only the first bullet paragraph
                // is flagged as first.
                val span = BulletLeadingMarginSpan(strokeWidthPx, lastIndex == 0, textSizePx, paddingPx, paragraph)
                spannableBuilder.setSpan(
                    span,
                    paragraphStart,
                    paragraph.length + paragraphStart,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                lastIndex = match.range.last
            }
            // Copies the tail from the last line break onward, or the whole text if nothing
            // matched. For the lines A, •x, •y, B, the pieces are "A" plus break, "x", break, "y",
            // then break plus "B".
            if (lastIndex != fullText.length) {
                spannableBuilder.append(fullText.subSequence(lastIndex, fullText.length).toString())
            }
            setText(spannableBuilder)
        }

        // Runs after the rebuild above because it works on the text set there. A tap opens the
        // Flutter route hlr_main with the given token map.
        binding?.importantDescriptionText?.let {
            val clickableText = getString(R.string.face_pay_important_description_clickable_part)
            it.makePartOfTextClickable(clickableText, R.style.PrimaryTextColorStyle) {
                App.instance.startFlutterActivity(route = "hlr_main", mapOf("token" to "invalid"))
            }
        }

    }

    /**
     * Splits before each line break, so "a", break+"b", break+"c" are the pieces. Each span starts
     * after its leading break, and only index 0 is flagged as first.
     */
    private fun TextView.applyBulletSpans() {
        val spannableBuilder = SpannableStringBuilder()

        // Разбиваем текст на абзацы
        val paragraphs = text.split(Regex("(?=\n)"))
        paragraphs.forEachIndexed { index, paragraph ->
            val paragraphStartIndex = spannableBuilder.length
            spannableBuilder.append(paragraph)
            val indexFrom = paragraphStartIndex + if (paragraph.startsWith("\n")) 1 else 0
            val text = if (paragraph.startsWith("\n")) {
                paragraph.substring(1)
            } else {
                paragraph
            }
            spannableBuilder.setSpan(
                BulletLeadingMarginSpan(strokeWidthPx, index == 0, textSizePx, paddingPx, text),
                indexFrom,
                paragraphStartIndex + paragraph.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        setText(spannableBuilder)
    }

}
