/*
 * Shows the registration screen for one achievement. onViewCreated fills the title, message,
 * background and logo images from the achievement bean, and wires the collect and close buttons to
 * RegistrationClickListener. The bean comes from the achievement lazy and is cast on first use by
 * achievementBeanLazy, so it is read only once the view exists. onResume records the session's
 * achievement id as shown and makes the status bar transparent with dark icons. onStop resets that
 * light flag, and onDestroy skips pending achievement notices and restores the system UI
 * visibility.
 */
package ua.renlalix.ap24v6.services.achievements.registration

import android.graphics.Color
import android.os.Bundle
import android.view.View

import aws.smithy.kotlin.runtime.http.engine.okhttp.f

import com.google.android.gms.internal.mlkit_vision_common.p4
import com.google.android.gms.internal.mlkit_vision_text_common.q0
import com.google.android.gms.internal.mlkit_vision_text_common.x4

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AchievementsRegistrationFragmentBinding
import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.ap24v6.services.achievements.AchievementImageListener
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean
import ua.renlalix.ap24v6.services.home.HomeBannerType
import ua.renlalix.ap24v6.services.home.NoticeQueue
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.resetStatusBarLightFlag
import ua.renlalix.core.utils.setLightStatusBarFlag
import ua.renlalix.p24core.utils.AppThemeManager

import unnamed.FragmentViewBindingDelegate

class AchievementsRegistrationFragment : BaseFragment<AchievementsRegistrationViewModel>() {
    /** The achievement to show, read from the arguments on first use. */
    val achievement: Lazy<Any?> = lazy(f(this, 13))

    /**
     * The cast is unchecked: an argument that is not an AchievementResponseBean throws
     * ClassCastException on first access, in onViewCreated.
     */
    private val achievementBeanLazy: Lazy<AchievementResponseBean> = lazy { achievement.value as AchievementResponseBean }
    /**
     * Nullable: every use goes through safe calls, so a missing binding or view is skipped rather
     * than failing.
     */
    private val binding: AchievementsRegistrationFragmentBinding? by FragmentViewBindingDelegate(
        this,
        AchievementsRegistrationFragmentBinding::class.java
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = achievementBeanLazy.value.info
        val imageUrl = data?.fullImgUrl
        val root = binding?.rootLayout
        val image = binding?.backgroundImage
        // The background loads only when both the URL and the view are present; the listener may
        // receive a null root layout.
        if (imageUrl != null && image != null) x4.d(image, imageUrl, AchievementImageListener(root, 0))
        binding?.titleText?.text = p4.a(achievementBeanLazy.value.info?.title)
        binding?.messageText?.text = p4.a(achievementBeanLazy.value.text)
        val iconData = achievementBeanLazy.value.info
        if (iconData != null) {
            val smallIconUrl = iconData.fullIconUrl
            // The logo is set only when info and its icon URL are both non-null; otherwise the
            // view is left unchanged.
            if (smallIconUrl != null) binding?.let { x4.e(it.logoImage, smallIconUrl) }
        }
        binding?.collectButton?.button?.text = getString(R.string.collect_a_collection_lol)
        binding?.collectButton?.setOnClickListener(RegistrationClickListener(this, 0))
        binding?.closeImage?.setOnClickListener(RegistrationClickListener(this, 1))
        // Picks the dark-theme drawable when AppThemeManager reports a dark theme, and the regular
        // one otherwise.
        binding?.paymentSystemLogoImage?.setImageResource(if (AppThemeManager.isDarkTheme()) R.drawable.ic_mc_hrz_dark_theme else R.drawable.ic_mc_hrz)
        binding?.privatLogoImage?.setImageResource(R.drawable.ic_pb_logo)
    }

    override fun onResume() {
        super.onResume()
        val id = SessionData.getAchievementId()
        // A null or empty id is not saved, so the stored shown id keeps its previous value.
        if (!id.isNullOrEmpty())
            SessionData.shownAchievementRegistrationIdPref.let { it.saveToPref(it.key, id) }
        requireActivity().window?.setStatusBarColor(Color.TRANSPARENT)
        setLightStatusBarFlag(requireActivity(), false)
    }

    override val resId = R.layout.achievements_registration_fragment

    override val viewModelClass = AchievementsRegistrationViewModel::class.java

    override fun onDestroy() {
        super.onDestroy()
        NoticeQueue.skipNotices(HomeBannerType.ACHIEVEMENT)
        restoreOldSystemUiVisibilityIfNeed()
    }

    override fun onStop() {
        q0.b(this)
        // Undoes the light status bar flag set in onResume, before super.onStop runs.
        resetStatusBarLightFlag()
        super.onStop()
    }

    override val initViewModel = LambdaDispatcher(this, 7)

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

}
