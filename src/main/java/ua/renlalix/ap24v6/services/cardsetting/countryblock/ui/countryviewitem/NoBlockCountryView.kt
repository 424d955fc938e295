/*
 * A row view for editing one CountryItem: a country picked from a dialog, a city, and a date
 * range. Assigning noBlockCountry copies the item's values into the child views, and the listeners
 * write user edits back into that same item, so the view and its caller share one mutable object.
 * The start date cannot be before today. The end date may be at most two years after today at
 * first, later at most two years after the chosen start, and it cannot precede the start. The
 * parent toggles the add and delete controls, attaches their click listeners, and calls
 * validateFields or showError before using the item.
 */
package ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import dynamic.components.elements.date.DateComponentContract
import dynamic.components.elements.date.DateComponentViewImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.utils.CountryUtils
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.cardsetting.ui.applyDivider
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock.model.CountryItem
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.getLongWNull
import ua.renlalix.core.utils.isVisible
import ua.renlalix.core.utils.onTextChanged
import ua.renlalix.core.utils.tagOf
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class NoBlockCountryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every assignment redraws all fields. A null item clears the country, city and dates, and
     * listener edits are then kept only in the views.
     */
    var noBlockCountry: CountryItem? = null
        set(value) {
            field = value
            applyNoBlockCountry()
        }

    init {
        // Inflation has to happen first, because every findCachedView call below casts a child of
        // this layout.
        LayoutInflater.from(context).inflate(R.layout.view_no_block_country, this)
        (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).presenter.setMaxDate(addYears(Date(), 2).time)
        (findCachedView(ViewIds.dcFrom) as DateComponentViewImpl).presenter.setMinDate(Date())
        // Listeners are attached after the picker limits are set.
        initListeners()
        // The clickable overlay above the country field gets the field's height once it is laid out
        (findCachedView(ViewIds.etCountry) as EditTextWithStringValueComponentView).post {
            (findCachedView(ViewIds.viewCountry).layoutParams as RelativeLayout.LayoutParams).height = (findCachedView(ViewIds.etCountry) as EditTextWithStringValueComponentView).height
            findCachedView(ViewIds.viewCountry).layoutParams = findCachedView(ViewIds.viewCountry).layoutParams
        }
        // The margin depends on screen density: 480 dpi gives 16 and 320 dpi gives 8.
        val margin = if (context.resources.displayMetrics.densityDpi > 360) 16 else 8
        (findCachedView(ViewIds.llDate) as LinearLayout).applyDivider(R.color.transparent, margin)
    }

    /**
     * Returns a Calendar rather than a Date, so callers take .time. Calendar.add clamps the day
     * when it overflows, so the 29th of February plus two years gives the 28th.
     */
    private fun addYears(date: Date, years: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.YEAR, years)
        return calendar
    }

    private fun applyNoBlockCountry() {
        setCountry(noBlockCountry?.country)
        (findCachedView(ViewIds.etCities) as EditTextWithStringValueComponentView).viewState.value = noBlockCountry?.city
        (findCachedView(ViewIds.etCities) as EditTextWithStringValueComponentView).applyViewState()

        // A stored start also becomes the end picker's minimum. With no start, the end minimum is
        // left at whatever was set before.
        if (noBlockCountry?.dateFrom.isNullOrEmpty())
            (findCachedView(ViewIds.dcFrom) as DateComponentViewImpl).presenter.date = null
        else {
            (findCachedView(ViewIds.dcFrom) as DateComponentViewImpl).presenter.date = CountryItem.parseDate(noBlockCountry?.dateFrom)
            (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).presenter.setMinDate(CountryItem.parseDate(noBlockCountry?.dateFrom))
        }
        if (noBlockCountry?.dateTo.isNullOrEmpty())
            (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).presenter.date = null
        else {
            (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).presenter.date = CountryItem.parseDate(noBlockCountry?.dateTo)
        }
        (findCachedView(ViewIds.dcFrom) as DateComponentViewImpl).showValue()
        (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).showValue()
    }

    private fun initListeners() {
        // The host must be a FragmentActivity, otherwise this cast throws while the view is being
        // constructed.
        val cContext = context as FragmentActivity
        findCachedView(ViewIds.viewCountry).setOnClickListener {
            CountryUtils.getCountries(context) { countries ->
                val dialog = CountryDialog.create(countries)
                dialog.onSelectedCountry {
                    // The choice is stored in the item, with an empty name when the country has no
                    // locale name, and is also shown in the field.
                    noBlockCountry?.country = it
                    noBlockCountry?.countryName = it?.name?.localeName ?: ""
                    setCountry(it)
                    // The field is validated a short time after the dialog closes, so its error
                    // state reflects the new value.
                    dialog.dismiss()
                    (findCachedView(ViewIds.etCountry) as EditTextWithStringValueComponentView).postDelayed({
                        (findCachedView(ViewIds.etCountry) as EditTextWithStringValueComponentView).validate()
                    }, 100)
                }
                dialog.show(cContext.supportFragmentManager, dialog.tagOf())
            }
        }

        (findCachedView(ViewIds.etCities) as EditTextWithStringValueComponentView).editText.onTextChanged {
            // The city is copied into the item after every text change, not only on focus loss.
            afterTextChanged { noBlockCountry?.city = it.toString() }
        }
        (findCachedView(ViewIds.dcFrom) as DateComponentViewImpl).presenter.setOnDateSetListener(DateComponentContract.OnDateSetListener {
            it?.apply {
                // Picking the same start date again leaves the limits and the stored end date
                // untouched.
                if (CountryItem.formatDate(this) == noBlockCountry?.dateFrom)
                    return@apply

                // The end limit follows the start. A start one month from now allows an end up to
                // two years and one month from now.
                val maxDateTo = addYears(this, 2)
                (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).presenter.setMaxDate(maxDateTo.time)
                noBlockCountry?.dateFrom = CountryItem.formatDate(this)

                // Move the end date forward when the new start date lies after it
                val minDate = (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).viewState.parseDate((findCachedView(ViewIds.dcTo) as DateComponentViewImpl).viewState.minDate)
                val minTime = minDate?.time.getLongWNull()
                // Checks whether the new start is later than the current end date or the end
                // picker's current minimum.
                if (this.time > ((findCachedView(ViewIds.dcTo) as DateComponentViewImpl).presenter.date?.time.getLongWNull()) || this.time > minTime)
                    noBlockCountry?.dateTo = CountryItem.formatDate(this)
                (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).presenter.setMinDate(this)
                // The stored end is finally taken from the value the end picker holds after its
                // new minimum is applied.
                noBlockCountry?.dateTo = noBlockCountry?.let { (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).viewState.value } ?: ""
            }
        })


        (findCachedView(ViewIds.dcTo) as DateComponentViewImpl).presenter.setOnDateSetListener(DateComponentContract.OnDateSetListener {
            it?.apply {
                // Picking an end date changes only the item, not any picker limits.
                noBlockCountry?.dateTo = CountryItem.formatDate(this)
            }
        })
    }

    private fun setCountry(country: Country?) {
        (findCachedView(ViewIds.etCountry) as EditTextWithStringValueComponentView).viewState.value = country?.name?.localeName
        (findCachedView(ViewIds.etCountry) as EditTextWithStringValueComponentView).applyViewState()
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The map is created lazily. The first lookup of an id calls findViewById and caches the
     * result, and later lookups return the cached view.
     */
    fun findCachedView(id: Int) = (viewCache ?: HashMap<Int, View>().also { viewCache = it }).let { it[id] ?: findViewById<View>(id).also { view -> it[id] = view } }

    fun hideKeyboard() {
        // Focus is cleared before hiding the keyboard. The context must be an Activity.
        this.clearFocus()
        KeyboardUtils.hide(context as Activity, (findCachedView(ViewIds.etCities) as EditTextWithStringValueComponentView).editText)
    }

    fun setAddCountryVisible(isVisible: Boolean) {
        (findCachedView(ViewIds.llAddCountry) as LinearLayout).isVisible = isVisible
    }

    fun setDeleteVisible(isVisible: Boolean) {
        (findCachedView(ViewIds.ivDelete) as AppCompatImageView).isVisible = isVisible
    }

    /**
     * Checks run in order: country, start, end. The first failure returns false, so later fields
     * are not validated.
     */
    fun validateFields(): Boolean {
        if (!(findCachedView(ViewIds.etCountry) as EditTextWithStringValueComponentView).validate()) return false
        if (!(findCachedView(ViewIds.dcFrom) as DateComponentViewImpl).validate()) return false
        if (!(findCachedView(ViewIds.dcTo) as DateComponentViewImpl).validate()) return false
        return true
    }

    /** Shows the errors of the row's fields. */
    fun showError() {
        // The result is ignored. Because validation stops early, only the fields up to the first
        // invalid one are checked.
        validateFields()
    }

    /**
     * The parent decides what adding a country does.
     */
    fun setOnClickListenerAddCountry(listener: OnClickListener) {
        (findCachedView(ViewIds.llAddCountry) as LinearLayout).setOnClickListener(listener)
    }

    /**
     * The parent decides what deleting this row does.
     */
    fun setOnClickListenerDelete(listener: OnClickListener) {
        (findCachedView(ViewIds.ivDelete) as AppCompatImageView).setOnClickListener(listener)
    }
}
