/*
 * Drives a camera screen for photographing one kind of identity document or a selfie, on top of
 * BaseCaptureFragment. newInstance stores a PhotoDocArg in the arguments under "photo_doc", and
 * viewModelInitializer reads it back to build the PhotoDocViewModel. observeViewModel then reacts
 * to two streams. Pattern data picks the title, subtitle, optional hint, pattern image and tint
 * through setDocType and bindViews. Saved-photo data is passed back to the calling activity as its
 * result and closes it. The base-class helpers such as setTitleText, showCamera and addBottomView
 * fill in the shared capture layout.
 */
package ua.renlalix.ap24v6.services.capture_photo.photo_doc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCamera
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.base.BaseCaptureFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.extened.PhotoDocViewModel

class PhotoDocFragment : BaseCaptureFragment<PhotoDocViewModel>() {
    override val viewModelClass: Class<PhotoDocViewModel> = PhotoDocViewModel::class.java

    /**
     * Runs only when the view model is built, so the arguments must already hold a PhotoDocArg
     * under "photo_doc", or the cast fails.
     */
    override val viewModelInitializer: () -> PhotoDocViewModel = {
        PhotoDocViewModel(arguments?.get("photo_doc") as PhotoDocActivity.PhotoDocArg)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The saved map arrives with "message" as a string resource id. That id is replaced by its
        // text before the map goes back under "photo_doc" on the activity's own intent. The -1
        // passed to setResult equals RESULT_OK. A missing or non-Int "message" makes the cast
        // throw.
        viewModel.photoSavedData.observe {
            it["message"] = getString(it["message"] as Int)
            activity?.intent?.putExtra("photo_doc", it)
            activity?.setResult(-1, activity?.intent)
            activity?.finish()
        }
        viewModel.patternData.observe { setDocType(it) }
    }

    // Chooses the title, hints and pattern image for the requested document type.
    private fun setDocType(type: String?) {
        // Each known type supplies its own title and subtitle. Abroad passports, driving licences
        // and place of registration share the generic "simple" image. "selfie" alone has no
        // subtitle, adds a bottom tip and uses the selfie tint. A null or unknown type, for
        // example "visa", shows the app name with an empty drawable and a hidden subtitle.
        when (type) {
            "passport_pages_2_3" -> bindViews(
                R.string.passport_pages_2_3_title,
                R.string.passport_pages_2_3_subtitle,
                image = R.drawable.passport_pages_2_3
            )
            "passport_pages_4_5" -> bindViews(
                R.string.passport_pages_4_5_title,
                R.string.passport_pages_4_5_subtitle,
                image = R.drawable.passport_pages_4_5
            )
            "abroad_passport_pages_2_3" -> bindViews(
                R.string.abroad_passport_pages_2_3_title,
                R.string.abroad_passport_pages_2_3_subtitle,
                image = R.drawable.simple
            )
            "abroad_passport_pages_4_5" -> bindViews(
                R.string.abroad_passport_pages_4_5_title,
                R.string.abroad_passport_pages_4_5_subtitle,
                image = R.drawable.simple
            )
            "passport_registration" -> bindViews(
                R.string.passport_registration_title,
                R.string.passport_registration_subtitle,
                image = R.drawable.passport_registration
            )
            "id_card_front" -> bindViews(
                R.string.id_card_front_title,
                R.string.id_card_front_subtitle,
                image = R.drawable.id_card_front
            )
            "id_card_back" -> bindViews(
                R.string.id_card_back_title,
                R.string.id_card_back_subtitle,
                image = R.drawable.id_card_back
            )
            "passport_page_1" -> bindViews(
                R.string.passport_page_1_title,
                R.string.passport_page_1_subtitle,
                image = R.drawable.passport_page_1
            )
            "passport_page_6" -> bindViews(
                R.string.passport_page_6_title,
                R.string.passport_page_6_subtitle,
                image = R.drawable.passport_page_6
            )
            "abroad_passport_page_1" -> bindViews(
                R.string.abroad_passport_page_1_title,
                R.string.abroad_passport_page_1_subtitle,
                image = R.drawable.simple
            )
            "driving_licence_front" -> bindViews(
                R.string.driving_licence_front_title,
                R.string.driving_licence_front_subtitle,
                image = R.drawable.simple
            )
            "driving_licence_back" -> bindViews(
                R.string.driving_licence_back_title,
                R.string.driving_licence_back_subtitle,
                image = R.drawable.simple
            )
            "inn" -> bindViews(
                R.string.inn_title,
                R.string.inn_subtitle,
                image = R.drawable.inn
            )
            "inn_cancel" -> bindViews(
                R.string.inn_cancel_title,
                R.string.inn_cancel_subtitle,
                image = R.drawable.inn_cancel
            )
            "place_of_registration" -> bindViews(
                R.string.place_of_registration_title,
                R.string.place_of_registration_subtitle,
                image = R.drawable.simple
            )
            "selfie" -> bindViews(
                R.string.selfie_title,
                description = R.string.selfie_tip,
                image = R.drawable.selfie,
                tintColorFilterColor = FacePayCamera.selfieTintColor
            )
            else -> bindViews(R.string.app_name_p24, image = R.drawable.ic_empty_drawable)
        }
    }

    /**
     * Inflated without a parent; the base class decides where this content view is placed.
     */
    override fun createContentView(): View = LayoutInflater.from(context).inflate(
        R.layout.photo_doc_container_layout,
        null
    )

    /**
     * A resource id of 0 means "none", because valid resource ids are never 0. No caller here
     * changes the camera or shutter flags, so both are always shown.
     */
    private fun bindViews(
        title: Int,
        subTitle: Int = 0,
        description: Int = 0,
        image: Int,
        tintColorFilterColor: Int = FacePayCamera.defaultTintColor,
        isShowCamera: Boolean = true,
        isShowShutter: Boolean = true
    ) {
        setTitleText(getString(title))
        // The subtitle view is hidden rather than left showing old or placeholder text.
        if (subTitle == 0) setSubtitleVisible(false)
        else setSubtitleText(getString(subTitle))
        // Each call that has a description inflates and adds another bottom view.
        if (description != 0) addBottomDescription(getString(description))
        // Needs the fragment's view to exist; if it is not created yet or has been destroyed,
        // view!! throws.
        view!!.findViewById<ImageView>(ViewIds.ivPattern).setImageResource(image)
        setPatternTint(tintColorFilterColor)
        showCamera(isShowCamera)
        showShutter(isShowShutter)
    }

    /**
     * Fills tvDescription in a separately inflated bottom layout and hands that whole view to the
     * base class.
     */
    private fun addBottomDescription(description: String) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.photo_doc_bottom_container_layout, null)
        val desc = view.findViewById<TextView>(R.id.tvDescription)

        desc.text = description

        addBottomView(view)
    }

    companion object {
        /**
         * The "photo_doc" key must match the one read in viewModelInitializer.
         */
        fun newInstance(photoDocArg: PhotoDocActivity.PhotoDocArg): Fragment = PhotoDocFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "photo_doc",
                    photoDocArg
                )
            }
        }
    }
}
