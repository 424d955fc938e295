/*
 * Shows a form of extra personal details for a credit-limit change and writes the user's edits
 * back into the items it shows. The input result is read lazily from the fragment arguments and
 * handed to the view model. Each list emitted by personalInfoData is bound to the children of the
 * container the subclass supplies. Each child is matched to an item by its tag, and its type
 * decides which binding runs. Every binding copies the item's current answer into the view, then
 * installs a listener that updates that same item's answer.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info

import android.view.View
import android.widget.LinearLayout

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.autoComplete.AutoCompleteContract
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider
import dynamic.components.elements.autoComplete.SearchCheckImageAdapterDelegate
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl
import dynamic.components.elements.date.DateComponentContract
import dynamic.components.elements.date.DateComponentViewImpl
import dynamic.components.elements.edittext.EditTextComponentPresenterGeneric
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.money.MoneyComponentViewImpl

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as f_2

import lib.base.common.json.JsonSerializer

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitChangeResult
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.addTextWatcher

/**
 * Subclasses supply the toolbar title resource and the container whose direct children are the
 * bindable fields.
 */
abstract class AdditionalInfoBaseFragment : BaseFragment<AdditionalInfoViewModel>() {

    override val viewModelClass: Class<AdditionalInfoViewModel>
        get() = AdditionalInfoViewModel::class.java

    // Input model comes either as a serialized argument or as its JSON form
    private val result: CreditLimitChangeResult by lazy {
        // Missing arguments fail at once. The lazy block runs on first access, which is when the
        // view model is created.
        val bundle = arguments ?: throw IllegalStateException("bundle data is empty")
        val json = bundle.getString("input_data_json")
        val serializable = bundle.getSerializable("input_data")
        // The serialized object wins over the JSON string when both are present.
        if (serializable != null) {
            serializable as CreditLimitChangeResult
        } else if (json.isNullOrEmpty()) {
            throw InputModelRequiredException(javaClass, CreditLimitChangeResult::class.java)
        } else {
            // A JSON parse that yields null is treated like absent input and raises the same
            // exception.
            JsonSerializer.instance.fromJson(json, CreditLimitChangeResult::class.java)
                ?: throw InputModelRequiredException(javaClass, CreditLimitChangeResult::class.java)
        }
    }

    /**
     * The getter returns a fresh lambda on each access, so each invocation builds a new view model
     * around the same lazily read result.
     */
    override val initViewModel: () -> AdditionalInfoViewModel get() = {
        AdditionalInfoViewModel(
            creditLimitChangeResult = result
        )
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Every emission rebinds all children against the new list.
        observe( (viewModel as AdditionalInfoViewModel).personalInfoData) {
            bindItems(it)
        }
    }

    abstract fun getTitleRes(): Int

    override fun getToolbarConfig(): ToolbarConfig2 {
        return ToolbarConfig(getTitleRes())
    }

    protected abstract fun getFieldsContainer(): LinearLayout

    protected open fun bindItems(list: ArrayList<AdditionalInfoItem>) {
        val container: LinearLayout = getFieldsContainer()
        val count : Int = container.getChildCount()

        for (i in 0 until count) {
            val child : View = container.getChildAt(i)
            // first throws if no item has a fieldId equal to the child's tag, so every child in
            // the container needs a matching item.
            val item: AdditionalInfoItem = list.first { it.fieldId == child.tag }
            // These checks are independent rather than else-if, so a child matching several types
            // gets every applicable binding.
            if (child is BaseComponentElementViewImpl) {
                child.setStateLabel(item.stateLabel)
            }
            if(child is EditTextWithStringValueComponentView) {
                child.setValue(item.answer)
                // Edits are stored as plain text on each change, so the item always mirrors the
                // field.
                child.getEditText().addTextWatcher {
                    afterTextChanged {
                        item.answer = it.toString()
                    }
                }
            }
            if (child is AutoCompleteComponentViewImpl) {
                bindAutocomplete(child, item)
            }
            if (child is DateComponentViewImpl) {
                bindDate(child, item)
            }

            if (child is MoneyComponentViewImpl) {
                bindMoney(child, item)
            }
        }
    }

    private fun bindMoney(child: MoneyComponentViewImpl, item: AdditionalInfoItem) {
        // The stored answer is displayed with the UAH currency.
        child.setValue(item.answer, "UAH")
        child.editText.addTextWatcher {
            afterTextChanged {
                // Only digit characters are kept. For example, "1 250,50" is stored as "125050".
                val value = buildString {
                    it.forEach { c ->
                        if (c.isDigit()) {
                            append(c)
                        }
                    }
                }
                item.answer = value
            }
        }
    }

    private fun bindDate(child: DateComponentViewImpl, item: AdditionalInfoItem) {
        // Answers are read and written in the yyyy-MM-dd form.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var date: Date
        try {
            date = sdf.parse(item.answer)
        } catch (e: Exception) {
            getLogger().error(e)
            // An unparsable or missing answer is logged and replaced by the current date for
            // display. The item's answer itself stays unchanged until the user picks a date.
            date = Date()
        }
        child.presenter.setDate(date)

        child.presenter.setOnDateSetListener(object :
            DateComponentContract.OnDateSetListener {
            override fun onDateSet(date: Date) {
                val value = sdf.format(date)
                item.answer = value
            }
        })
        // The selectable date is capped at the moment of binding.
        child.presenter.setMaxDate(Calendar.getInstance().time)
    }

    private fun bindAutocomplete(child: AutoCompleteComponentViewImpl, item: AdditionalInfoItem) {
        val data = item.options
        val presenter = child.getPresenter() as AutoCompleteComponentPresenterImpl
        child.setStateLabel(item.stateLabel)
        // The options and the initial selection are seeded only when the model has no default list
        // yet, so a later rebind keeps the existing list and selection.
        if (presenter.getComponentModel().getDefaultList().isNullOrEmpty()) {
            child.presenter.componentModel.setDefaultList(data)
            // This is null when no option's value equals the answer, and it is passed to
            // selectItem as is.
            val defaultItemValue = data.firstOrNull {
                it.getValue() == item.answer
            }
            presenter.selectItem(defaultItemValue)
        }

        presenter.setOnValueChangeListener(object : EditTextComponentPresenterGeneric.OnValueChangeListener {
            override fun onChange(s: String) {
                // Typing that leaves no item selected does not change the answer.
                presenter.getSelectedItem()?.let { item.answer = it.getValue() }
            }
        })

        child.setDelegatesAdapterProvider(object : DelegatesAdapterProvider {
            override fun provideDelegates(clickListener: AutocompleteAdapterClickListener): List<f_2<List<AutocompleteComponentData>>> {
                // The delegate receives the selected item's key, or an empty string when nothing
                // is selected. The key is read each time delegates are requested.
                val selectedValue =
                    (child.getPresenter() as AutoCompleteContract.Presenter).getSelectedItem()?.getKey()
                        ?: ""
                return listOf(SearchCheckImageAdapterDelegate(clickListener, selectedValue))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
