/*
 * A dialog that lists one contact's phone numbers as radio items with status badges, so the user
 * can pick one. The caller must set contact before the view is created. Without a contact, only
 * the title, button text and bankSelection listener are set, and the list stays empty. Numbers are
 * filtered by status, one select_contact_item is inflated per number, the first one is checked,
 * and each radio gets a RadioGroupClearListener over all radios. The bOk button's
 * ArchiveDetailedClickListener receives the radios, the shown statuses, the dialog and the
 * contact.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.internal.mlkit_common.k5
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.archive_detailed.ArchiveDetailedClickListener
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.BaseDialogFragment

class SelectNumberView : BaseDialogFragment() {

    /**
     * Must be assigned before onViewCreated; a null value stops setup early.
     */
    var contact: Contact? = null

    override val mainContentLayout: Int = R.layout.select_number_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.contact_selection)
        changeButtonText(R.string.apply)

        val radioGroupView = view.findViewById<LinearLayout>(R.id.radioGroup)
        val bankSelection = view.findViewById<View>(R.id.bankSelection)
        val imgAvatar = view.findViewById<AppCompatImageView>(R.id.imgAvatar)

        bankSelection.setOnClickListener(com.amplifyframework.devmenu.c(8))
        // Everything below needs the contact. Without it there is no name, avatar or number list,
        // and bOk gets no listener.
        val contact = this.contact ?: return
        view.findViewById<TextView>(R.id.tvName).text = contact.name

        AvatarLoader.loadAvatar(
            requireContext(), contact.photoUri,
            contact.privatClientId, contact.clientStatus, imgAvatar
        )

        // Фильтруем номера: если 2+ валидных, показываем только валидные;
        // если валиден один (или ни одного) — показываем все исходные номера.
        val displayStatuses = if (contact.countResolvedStatuses() > 1) {
            // Example: if countResolvedStatuses() returns 2 for {A: ok, B: no, C: both}, only A
            // and C are shown, in their original order. Statuses such as no or off are dropped.
            LinkedHashMap(contact.statusesByNumber.filterValues { it == "ok" || it == "other" || it == "both" })
        } else {
            // One or fewer resolved statuses: the original map is shown as is, including no and
            // off entries.
            contact.statusesByNumber
        }

        // Inflate one radio item per number.
        val allRadioViews = displayStatuses.map { (number, status) ->
            val radioView = View.inflate(requireContext(), R.layout.select_contact_item, null)
            radioView.findViewById<TextView>(R.id.radioButton).text = number
            val tvStatus = radioView.findViewById<TextView>(dynamic.components.R.id.tvStatus)
            val statusStyle = k5(12)

            // A "both" number gets two badges. The primary one uses the "ok" text and background
            // and is tagged GREEN. The secondary one shows the contact's bank on the "both"
            // background and is tagged BLUE.
            if (status == "both") {
                tvStatus.text = k5.h("ok")
                tvStatus.background = statusStyle.i("ok")
                tvStatus.tag = "GREEN"

                val tvSecondary = radioView.findViewById<TextView>(R.id.tvStatusSecondary)
                tvSecondary.show()
                tvSecondary.background = statusStyle.i(status)
                tvSecondary.tag = "BLUE"
                tvSecondary.text = this.contact?.bank
            } else {
                tvStatus.background = statusStyle.i(status)
                tvStatus.text = k5.h(status)
                // Only "ok" is tagged GREEN; any other single status, such as other, no or off, is
                // tagged GREY.
                tvStatus.tag = if (status == "ok") "GREEN" else "GREY"
            }

            radioView
        }

        allRadioViews.forEach { radioGroupView?.addView(it) }

        // The first radio button is checked initially.
        val allRadios = allRadioViews.map { it.findViewById<RadioButton>(R.id.radioButton) }
        // The first entry in displayStatuses order is checked. An empty map leaves nothing
        // checked.
        allRadios.firstOrNull()?.isChecked = true

        // The radios sit in a LinearLayout rather than a RadioGroup, so each click listener gets
        // its own copy of every radio plus the clicked one.
        allRadios.forEach { radio ->
            radio.setOnClickListener(RadioGroupClearListener(ArrayList(allRadios), radio, 1))
        }

        // Кнопка "Далее" — всегда, если все no/off — показываем "Предложить"
        val bKAdapter = view.findViewById<ButtonComponentViewImpl>(R.id.bOk)
        // all() is true on an empty map, so no numbers also yields "propose". Examples: {A: no, B:
        // off} gives propose, and {A: no, B: ok} gives next.
        val allNoOff = displayStatuses.values.all { it == "no" || it == "off" }
        bKAdapter.setStateValue(getString(if (allNoOff) R.string.propose else R.string.next))
        bKAdapter.setOnClickListener(
            ArchiveDetailedClickListener(1, ArrayList(allRadios), displayStatuses, this, contact)
        )
    }

    /**
     * The confirm action is handled by the listener set on bOk in onViewCreated.
     */
    override fun onButtonClick() {
    }

    override fun onCollapsed() {
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
