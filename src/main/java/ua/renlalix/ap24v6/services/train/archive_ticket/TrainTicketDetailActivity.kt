package ua.renlalix.ap24v6.services.train.archive_ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.p24core.utils.AppThemeManager

/**
 * Shows a downloaded ticket document (the file of [ViewPdfInputData]) in TrainTicketRefundPdfFragment;
 * the fragment's "got it" button closes this activity.
 */
class TrainTicketDetailActivity : BaseActivity<EmptyViewModel>() {

    override val resId = R.layout.train_ticket_detail_activity
    override val viewModelClass = EmptyViewModel::class.java
    override val fragmentsContainerId: Int
        get() = R.id.mainFrame

    override fun onCreate(savedInstanceState: Bundle?) {
        AppThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the document screen itself.
        if (savedInstanceState != null) return
        val input = intent?.getSerializableExtra(EXTRA_INPUT) as? ViewPdfInputData
        if (input == null) {
            finish()
            return
        }
        Navigator(this, supportFragmentManager, fragmentsContainerId, viewModel)
            .navigateToFragment(TrainTicketRefundPdfFragment::class, input, null, null, null)
    }

    companion object {
        private const val EXTRA_INPUT = "input_data"

        /** Opens the document of [input]. */
        @JvmStatic
        fun createIntent(context: Context, input: ViewPdfInputData): Intent =
            Intent(context, TrainTicketDetailActivity::class.java).putExtra(EXTRA_INPUT, input)
    }
}
