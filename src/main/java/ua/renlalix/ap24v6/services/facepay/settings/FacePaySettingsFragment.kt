/*
 * Shows the face pay settings screen and links it to FacePaySettingsViewModel. onCreate builds a
 * list adapter with one delegate, and onViewCreated attaches that adapter, insets listeners, click
 * listeners and tab styling to the bound views. observeLiveData subscribes each view model stream
 * to a SettingsEventHandler with its own type number, so each event is handled in that class.
 * Clicks on save and on the photo block go to FacePaySettingsClickListener, and tab changes go to
 * FacePayTabListener. Back presses go to the view model first and are not consumed here.
 */
package ua.renlalix.ap24v6.services.facepay.settings

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import com.google.android.gms.tasks.q
import com.google.firebase.components.o
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import java.text.SimpleDateFormat
import java.util.Locale
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FacePaySettingsFragmentBinding
import ua.renlalix.ap24v6.gpay.PaddingInsetsListener
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.AdditionalInfoAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.AdditionalInfoMultiDelegate
import ua.renlalix.ap24v6.services.eds.SuspendFetcher
import ua.renlalix.ap24v6.services.facepay.camera.CancelDialog
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.ProgressHost
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.setMargins
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.p24core.utils.AppThemeManager
import unnamed.FragmentViewBindingDelegate

class FacePaySettingsFragment : BaseP24Fragment<FacePaySettingsViewModel>(),
    BackPressInterceptor {

    override val resId: Int = R.layout.face_pay_settings_fragment

    override val viewModelClass: Class<FacePaySettingsViewModel> = FacePaySettingsViewModel::class.java

    override val initViewModel = FacePaySettingsFactory(this, 1)

    /** False leaves this screen's next transition without animation. */
    private var enableAnimation = true

    /**
     * The flag is not reset by onCreateAnimation, so it holds for every later transition until it
     * is set again.
     */
    fun setEnableAnimation(enable: Boolean) {
        enableAnimation = enable
    }

    /**
     * When animation is off, super is skipped and a zero-length alpha animation from 1 to 1 is
     * returned, so the view appears at once without a fade.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): android.view.animation.Animation? =
        if (enableAnimation) super.onCreateAnimation(transit, enter, nextAnim)
        else android.view.animation.AlphaAnimation(1f, 1f).apply { duration = 0 }

    companion object {
        /** The state goes under the navigation data key, where InputModelExtractor reads it. */
        fun newInstance(facePayState: ua.renlalix.ap24v6.services.facepay.FacePayState) = FacePaySettingsFragment().apply {
            arguments = Bundle().apply { putSerializable(ua.renlalix.core.navigation.Navigation.DATA_KEY, facePayState) }
        }
    }

    /**
     * Assigned in onCreate and read by SettingsEventHandler type 1. Reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AdditionalInfoAdapter

    /**
     * Read only in SettingsEventHandler's exit-dialog branch, where its value is cast to
     * FacePayState.
     */
    val lazyDelegate = lazy(SuspendFetcher(this, 8))

    /**
     * Formats the photo's last update as two-digit day, two-digit month and four-digit year.
     */
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    val cameraHelper = CancelDialog()

    /**
     * Nullable, so every view access in this class and in SettingsEventHandler goes through a safe
     * call.
     */
    val binding by FragmentViewBindingDelegate(this, FacePaySettingsFragmentBinding::class.java)

    /**
     * Does nothing when the activity is not a ProgressHost.
     */
    override fun navigateBack() {
        (activity as? ProgressHost)?.safeOnBackPressed()
    }

    /**
     * Handler types map to streams: 1 partner rows, 2 photo block, 3 save snackbar, 4 camera
     * screen, 5 save button visibility, 6 exit dialog, and 0 markets screen.
     */
    override fun observeLiveData() {
        super.observeLiveData()
        with(viewModel) {
            observe(partnersData, SettingsEventHandler(this@FacePaySettingsFragment, 1))
            observe(photoStateData, SettingsEventHandler(this@FacePaySettingsFragment, 2))
            observe(photoSavedData, SettingsEventHandler(this@FacePaySettingsFragment, 3))
            observe(
                openCameraScreenData,
                SettingsEventHandler(this@FacePaySettingsFragment, 4)
            )
            observe(
                bottomLayoutSaveButtonVisibilityData,
                SettingsEventHandler(this@FacePaySettingsFragment, 5)
            )
            observe(
                showExitAlertDialogData,
                SettingsEventHandler(this@FacePaySettingsFragment, 6)
            )
            observe(
                openMarketsScreenData,
                SettingsEventHandler(this@FacePaySettingsFragment, 0)
            )
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Returning false leaves the press unconsumed, so the host handles it after the view model
        // has been told.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val itemClickListener = q(this, 19)
        // The adapter starts empty, and its rows arrive later through partnersData. It gets a
        // fresh delegates manager that holds exactly one delegate.
        this.adapter = AdditionalInfoAdapter(emptyList(), 2).apply {
            delegatesManager = AdapterDelegatesManager()
            delegatesManager.addDelegate(AdditionalInfoMultiDelegate(itemClickListener, 1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            ViewCompat.setOnApplyWindowInsetsListener(rvCompanies, PaddingInsetsListener(view, 2))
            view.findViewById<View>(R.id.bContinue)?.let {
                ViewCompat.setOnApplyWindowInsetsListener(it, o(23))
            }

            rvCompanies.adapter = this@FacePaySettingsFragment.adapter
            rvCompanies.layoutManager = LinearLayoutManagerWrapper()
            // With nested scrolling off, the list does not pass nested scroll events to a
            // scrolling parent.
            rvCompanies.isNestedScrollingEnabled = false

            val bContinue = view.findViewById<Button>(R.id.bContinue)
            bContinue.setText(R.string.save)
            bContinue.setOnClickListener(FacePaySettingsClickListener(this@FacePaySettingsFragment, 0))

            facePayHeader.photoIdSettingsLayout.setOnClickListener(
                FacePaySettingsClickListener(
                    this@FacePaySettingsFragment,
                    1
                )
            )

            facePayHeader.tabs.getTabAt(0)?.view?.run {
                // Only the first tab gets an 11 dp right margin, converted to pixels, to space it
                // from the second.
                setMargins(right = 11.dpToPx)
            }

            // The theme is checked once at view creation, and both tabs get the same background.
            val bgRes = if (AppThemeManager.isDarkTheme()) {
                R.drawable.selected_tab_bg_dark
            } else {
                R.drawable.selected_tab_bg_light
            }
            facePayHeader.tabs.getTabAt(0)?.view?.setBackgroundResource(bgRes)
            facePayHeader.tabs.getTabAt(1)?.view?.setBackgroundResource(bgRes)

            // Inside run, this is the binding, so the listener receives both the binding and the
            // fragment.
            facePayHeader.tabs.addOnTabSelectedListener(
                FacePayTabListener(this, this@FacePaySettingsFragment)
            )
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator(R.string.face_pay_settings_screen_title)
}
