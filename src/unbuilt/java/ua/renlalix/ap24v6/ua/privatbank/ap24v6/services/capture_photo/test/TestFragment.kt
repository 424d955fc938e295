/*
 * Hosts a TestViewModel built from the serialized argument, shows a pattern when the view model
 * emits one, and sends the saved photo result back to the activity. newInstance stores the
 * argument under "test", the key that initViewModel reads back. The fragment must be created
 * through the factory, or creating the view model throws.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.test

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.base.BaseCaptureFragment

class TestFragment : BaseCaptureFragment<TestViewModel>() {

    private val viewModelType = TestViewModel::class.java

    // Builds the view model from the argument passed in the fragment's bundle
    private val initViewModel: () -> TestViewModel = {
        val arg = arguments?.get("test") as TestActivity.TestArg
        TestViewModel(arg)
    }

    override fun getViewModelClass() = viewModelType

    override fun getViewModelInitializer(): () -> TestViewModel {
        return initViewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observe(viewModel.photoSavedData) {
            // The "message" entry arrives as a string resource id. It is replaced in place by its
            // text before the map is put in the intent.
            it["message"] = getString(it["message"] as Int)
            activity?.intent?.putExtra("test", it)
            // The result goes back in the activity's own launching intent with RESULT_OK, and then
            // the activity closes.
            activity?.setResult(Activity.RESULT_OK, activity?.intent)
            activity?.finish()
        }
        observe(viewModel.patternData) {
            showPattern()
        }
    }

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.photo_doc_container_layout, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(arg: TestActivity.TestArg): Fragment {
            val fragment: Fragment = TestFragment()
            val bundle = Bundle()
            bundle.putSerializable("test", arg)
            fragment.arguments = bundle
            return fragment
        }
    }
}
