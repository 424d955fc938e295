/*
 * Inflates the external auth layout and holds its child views, switching between a loading state
 * and a content state. The content state can drop the goal, warning and permission views.
 * showLoader and showContent each set the loader, data and button visibility themselves. Once
 * hideExtras has run, warningIcon, warningLabel and permissionsList stay gone, since neither other
 * method shows them again.
 */
package ua.renlalix.ap24v6.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import dynamic.components.R as ComponentsR

class ExternalAuthViewHolder(inflater: LayoutInflater) {
    /**
     * Inflated with a null parent, so the root element's layout params are not applied until root
     * is added to a container.
     */
    val root: ViewGroup = inflater.inflate(R.layout.external_auth_view, null) as ViewGroup

    val loaderContainer: ViewGroup = root.findViewById(R.id.vgLoader)
    val dataContainer: ViewGroup = root.findViewById(R.id.gvData)
    val rootLayout: RelativeLayout = root.findViewById(ComponentsR.id.rlRoot)
    val clientLogo: ImageView = root.findViewById(R.id.ivClientLogo)
    val headerText: TextView = root.findViewById(R.id.tvHeader)
    val goalText: TextView = root.findViewById(R.id.tvGoal)
    val permissionsList: RecyclerView = root.findViewById(R.id.rvPermissions)
    val warningContainer: ViewGroup = root.findViewById(R.id.llWarning)
    val warningIcon: ImageView = root.findViewById(R.id.ivWarningIcon)
    val warningLabel: TextView = root.findViewById(R.id.tvWarningLabel)
    val continueText: TextView = root.findViewById(R.id.tvContinue)
    val confirmButton: BottomButtonView = root.findViewById(R.id.btConfirm)

    fun showLoader() {
        loaderContainer.show()
        dataContainer.gone()
        confirmButton.gone()

        warningContainer.gone()
        continueText.gone()
        goalText.gone()
    }

    /**
     * Sets the confirm text on every call and shows the extras first. When hideExtras is true, the
     * call at the end removes them again.
     */
    fun showContent(hideExtras: Boolean) {
        loaderContainer.gone()
        confirmButton.show()
        confirmButton.setText(root.context.getString(R.string.diia_confirm))
        dataContainer.show()
        warningContainer.show()
        continueText.show()
        goalText.show()
        if (hideExtras) hideExtras()
    }

    fun hideExtras() {
        goalText.gone()
        warningIcon.gone()
        warningLabel.gone()

        permissionsList.gone()
        warningContainer.gone()
        continueText.gone()
    }
}
