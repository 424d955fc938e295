/*
 * Admin screen that displays and resets the summaryScores counter of an InAppReviewManager held in
 * the static field a4.a. The text is filled once when the view is created and again only after the
 * reset button, so changes made elsewhere appear only when the view is rebuilt.
 */
package ua.renlalix.ap24v6.services.administration

import android.os.Bundle
import android.view.View

import com.google.android.gms.internal.mlkit_vision_common.a4

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.InAppReviewAdminFragmentBinding
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

import unnamed.FragmentViewBindingDelegate

/**
 * Shows summaryScores of the InAppReviewManager held in a4.a, with buttons to reset it and to
 * crash the app.
 */
class InAppReviewAdminFragment : BaseFragment<EmptyViewModel>() {

    override val resId: Int = R.layout.in_app_review_admin_fragment

    val binding: InAppReviewAdminFragmentBinding? by
        FragmentViewBindingDelegate(this, InAppReviewAdminFragmentBinding::class.java)

    override val viewModelClass: Class<EmptyViewModel> = EmptyViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator()
            .title("Очки формы оценивания")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            val countText = it.countText
            // A manager is created here when the field is empty, so the reset handler below finds
            // a4.a set.
            if (a4.a == null) {
                a4.a = InAppReviewManager()
            }
            val manager = a4.a
            countText.text = if (manager != null) manager.summaryScores.toString() else null
        }

        binding?.setCountButton?.setOnClickListener {
            // Zero is written through the shared instance and then read back, so the label shows
            // what the manager actually stores.
            a4.a?.summaryScores = 0
            binding?.countText?.text = a4.a?.summaryScores?.toString()
        }

        binding?.setCrashButton?.setOnClickListener {
            // The exception is thrown inside the click handler, and nothing here catches it.
            throw Exception("Custom crashing exception")
        }
    }
}
