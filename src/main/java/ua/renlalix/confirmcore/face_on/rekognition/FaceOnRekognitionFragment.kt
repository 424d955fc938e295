package ua.renlalix.confirmcore.face_on.rekognition

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.composableLambdaInstance
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmViewBindingDelegate
import ua.renlalix.confirmcore.databinding.FaceonRekognitionFragmentBinding
import ua.renlalix.confirmcore.dependencies.DependencyProvider
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs
import ua.renlalix.confirmcore.face_on.models.FaceOnTempCreds
import ua.renlalix.confirmcore.face_on.utils.FaceOnEvents
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

/**
 * The face liveness check: shows the liveness detector for the session of the input model and
 * reports its end to the view model, which opens the result screen.
 */
class FaceOnRekognitionFragment : BaseFragment<FaceOnRekognitionViewModel>(), FaceOnEvents {

    override val resId: Int = R.layout.faceon_rekognition_fragment

    @Suppress("UNCHECKED_CAST")
    val argsLazy: Lazy<FaceOnInnerArgs> = lazy(DependencyProvider(this, 5)) as Lazy<FaceOnInnerArgs>

    override val viewModelClass: Class<FaceOnRekognitionViewModel> = FaceOnRekognitionViewModel::class.java

    @Suppress("UNCHECKED_CAST")
    override val initViewModel: () -> FaceOnRekognitionViewModel =
        RekognitionLambda(this, 2) as () -> FaceOnRekognitionViewModel

    val binding: FaceonRekognitionFragmentBinding? by ConfirmViewBindingDelegate(this, FaceonRekognitionFragmentBinding::class.java)

    /** The "cancel the check?" dialog while it is shown. */
    var dialog: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarBehaviour(RekognitionLambda(this, 1))
        viewModel.resetRekognition.observe(RekognitionEventHandler(this, 0))
        viewModel.stopRecognition.observe(RekognitionEventHandler(this, 1))
        argsLazy.value.inputModel?.let { startRekognition(it.awsSessionId, it.tempCreds) }
    }

    /** Starts a new liveness session [sessionId] with its temporary credentials. */
    fun startRekognition(sessionId: String, tempCreds: FaceOnTempCreds) {
        val view = binding?.recognissionView ?: return
        AltContentHolder.setContent(
            view,
            composableLambdaInstance(
                CONTENT_KEY,
                true,
                RekognitionContentComposable(this, sessionId, RekognitionParams(tempCreds))
            )
        )
    }

    override fun onBackPressed(): Boolean {
        viewModel.cancel()
        return true
    }

    override fun onDestroyView() {
        dialog?.cancel()
        dialog = null
        super.onDestroyView()
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    private companion object {
        const val CONTENT_KEY = 1476338029
    }
}
