/*
 * Shows a PDF file named by the face-on arguments in a fragment with a collapsing toolbar, and
 * sets listeners on its confirm button and toolbar navigation. The same lazily resolved arguments
 * are used for the PDF path and, through PdfLambda case 0, for building the view model.
 * onViewCreated reads the nullable binding again before each step and skips any step where the
 * binding is null.
 */
package ua.renlalix.confirmcore.face_on.pdf

import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_text_common.f0
import java.io.File
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmViewBindingDelegate
import ua.renlalix.confirmcore.databinding.FaceonPdfFragmentBinding
import ua.renlalix.confirmcore.dependencies.DependencyProvider
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnBaseViewModel
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs
import ua.renlalix.confirmcore.face_on.utils.FaceOnEvents
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class FaceOnPdfFragment : BaseFragment<FaceOnBaseViewModel>(), FaceOnEvents {

    override val resId: Int = R.layout.faceon_pdf_fragment

    @Suppress("UNCHECKED_CAST")
    val argsLazy: Lazy<FaceOnInnerArgs> = lazy(DependencyProvider(this, 4)) as Lazy<FaceOnInnerArgs>

    override val viewModelClass: Class<FaceOnBaseViewModel> = FaceOnBaseViewModel::class.java

    @Suppress("UNCHECKED_CAST")
    override val initViewModel: () -> FaceOnBaseViewModel = PdfLambda(this, 0) as () -> FaceOnBaseViewModel

    val binder: FaceonPdfFragmentBinding? by ConfirmViewBindingDelegate(this, FaceonPdfFragmentBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        f0.a(this)
        val binding = binder
        if (binding != null) {
            binding.pdfView.file = File(argsLazy.value.pdf ?: "")
        }
        val binding2 = binder
        if (binding2 != null) {
            // The same listener class is used for both clicks, and switchId 0 and 1 select which
            // action each one runs.
            binding2.bGotIt.setOnClickListener(PdfButtonListener(this, 0))
        }
        val binding3 = binder
        if (binding3 != null) {
            binding3.toolbar.setNavigationOnClickListener(PdfButtonListener(this, 1))
        }
        val binding4 = binder
        if (binding4 != null) {
            // A color value of 0 is fully transparent ARGB, so no scrim is drawn over the status
            // bar.
            binding4.collapsingToolbar.setStatusBarScrimColor(0)
        }
    }

    /**
     * Returns null, so no toolbar coordinator is supplied, and the fragment handles its own layout
     * toolbar.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return null
    }
}
