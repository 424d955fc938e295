/*
 * Hosts the achievements screen: a toolbar with back and info buttons over an optional background
 * image, and a three-column grid of achievements. Its AchievementsViewModel is built from the
 * response bean in the InputModel argument and publishes the list of rows, which observeLiveData
 * pushes into a delegation adapter. onViewCreated builds that adapter from an item delegate and a
 * header delegate, wires the clicks to the view model and sets up the grid. Status bar colour and
 * light flag are set on every resume and reset in onStop and onDestroy.
 */
package ua.renlalix.ap24v6.services.achievements

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.media3.exoplayer.text.c
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.q0
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.io.Serializable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AchievementsFragmentBinding
import ua.renlalix.ap24v6.services.achievements.delegates.AchievementAdapterDelegate
import ua.renlalix.ap24v6.services.achievements.delegates.AchievementHeaderAdapterDelegate
import ua.renlalix.ap24v6.services.achievements.models.AchievementData
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.resetStatusBarLightFlag
import ua.renlalix.core.utils.setLightStatusBarFlag
import unnamed.FragmentViewBindingDelegate

class AchievementsFragment : BaseFragment<AchievementsViewModel>(), BackPressInterceptor {
    override val viewModelClass = AchievementsViewModel::class.java
    override val resId = R.layout.achievements_fragment
    /**
     * Touches the lazy inputModel, so a missing INPUT_MODEL argument throws as soon as the view
     * model is built.
     */
    override val initViewModel: () -> AchievementsViewModel = {
        AchievementsViewModel(inputModel.achievementResponseBean)
    }
    val inputModel: InputModel by lazy {
        requireNotNull(
            requireArguments().getSerializable(INPUT_MODEL)
        ) as InputModel
    }

    private val binding by FragmentViewBindingDelegate(this, AchievementsFragmentBinding::class.java)
     /**
      * Set only inside activity?.apply in onViewCreated; any read before that assignment,
      * including by the observer, throws UninitializedPropertyAccessException.
      */
     lateinit var delegationAdapter: ListDelegationAdapter<List<AchievementData>>

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.achievementsLiveData) {
            delegationAdapter.setItems(it)
        }
    }

    override fun onBackPressed(): Boolean {
        X3.b(this).router.backTo(MainNavigationFragment::class)
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        restoreOldSystemUiVisibilityIfNeed()
    }


    override fun onResume() {
        super.onResume()
        requireActivity().window?.statusBarColor = Color.TRANSPARENT
        requireActivity().setLightStatusBarFlag(false)
    }

    override fun onStop() {
        q0.b(this)
        resetStatusBarLightFlag()
        super.onStop()
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageUrl = inputModel.achievementResponseBean?.info?.fullImgUrl

        // The loaded image goes through listener mode 0, which posts it as coordinatorLayout's
        // background instead of showing it in ivBackground.
        if (imageUrl != null && binding?.ivBackground != null) {
            x4.d(
                binding?.ivBackground!!,
                imageUrl,
                AchievementImageListener(binding?.coordinatorLayout, 0)
            )
        }
        binding?.run {
            tvToolbarTitle.text = inputModel.achievementResponseBean?.name ?: ""
        }

        binding?.ivBack?.setOnClickListener { viewModel.onCancelPress() }
        binding?.ivInfo?.setOnClickListener { viewModel.onInfoPressed() }
        activity?.apply {
            val delegateManager = c()
            delegateManager.f(AchievementAdapterDelegate(this, this@AchievementsFragment))
            // header falls back to a default size when the response has none
            delegateManager.f(
                AchievementHeaderAdapterDelegate(
                    this,
                    this@AchievementsFragment,
                    inputModel.achievementResponseBean?.height ?: 1500,
                    inputModel.achievementResponseBean?.width ?: 1080
                )
            )
            delegationAdapter = delegateManager.g()
        }
        binding?.rvAchievement?.adapter = delegationAdapter
        // Three columns match the view model, which pads the item rows with empty cells up to a
        // multiple of three.
        val layoutManager = GridLayoutManager(context, 3)
        binding?.rvAchievement?.layoutManager = layoutManager
        layoutManager.spanSizeLookup = AchievementSpanSizeLookup(this)

        // Only the icon changes; the button still calls onCancelPress.
        if (inputModel.isCloseable) {
            binding?.ivBack?.setImageResource(R.drawable.ic_close_white)
        }
    }

    /**
     * Fragment argument: the nullable response bean feeds the view model, title, background and
     * header size, and isCloseable picks the back icon.
     */
    class InputModel(
        val achievementResponseBean: AchievementResponseBean?,
        val isCloseable: Boolean
    ) :
        Serializable
}
