/*
 * Renders a sale-center header in one of two ways, chosen by the model's `type` each time `header`
 * is assigned. The "dynamic_components" type builds a server-described component from the model's
 * data, and any other type fills a static title and a divider row. In both modes user actions
 * reach `listenerHeader` as a string. Component operations pass their action URL, and a divider
 * click passes "tc_header". The two containers `llComponent` and `llDivider` are toggled so that
 * only the active mode shows.
 */
package ua.renlalix.ap24.beta.modules.salecenter.header

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dynamic.components.ComponentManager
import dynamic.components.template.ObjectTemplate
import dynamic.components.transport.Cancelable
import dynamic.components.transport.component.OnOperationResult
import dynamic.components.transport.component.Transport
import dynamic.components.transport.image.ImageLoader
import dynamic.components.transport.image.OnGetImageResult
import org.json.JSONObject
import ua.renlalix.ap24.beta.R
import ua.renlalix.ap24.beta.modules.salecenter.header.model.SaleCenterHeaderModel
import ua.renlalix.ap24.beta.modules.salecenter.ui.view.BaseSaleCenterView
import ua.renlalix.ap24.beta.utils.JsonMapper
import ua.renlalix.ap24.beta.utils.JsonUtils
import ua.renlalix.ap24.beta.utils.imageloader.ImageLoaderProvider
import ua.renlalix.ap24.beta.views.RobotoRegularTextView
import ua.renlalix.ap24.beta.views.ViewUtils

class SaleCenterHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSaleCenterView(context, attrs, defStyleAttr) {

    var header: SaleCenterHeaderModel? = null
        set(value) {
            field = value
            updateContent()
        }

    /**
     * The only outward channel of this view; when it is null, actions are dropped.
     */
    var listenerHeader: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.sale_center_header_view, this)
    }

    private fun renderDynamicComponent() {
        // The model data is serialized and parsed again so its top-level keys can be checked.
        val data = JSONObject(header?.data?.let { JsonUtils.toJson(it) })


        // With a "view" key, the view template is filled from "viewModel" and "viewLocale" and the
        // result is used; otherwise the data is taken as a ready component description.
        val json: String = if (data.has("view")) {
            val view = data.optJSONObject("view")?.toString().orEmpty()
            val model = data.optJSONObject("viewModel")?.toString()
            val locale = data.optJSONObject("viewLocale")?.toString()
            ObjectTemplate(view).parse(model, locale).toString()
        } else {
            header?.data?.let { JsonUtils.toJson(it) }.orEmpty()
        }

        val jsonDoc = JsonMapper.getInstance().parse(json)
        val models = ComponentManager().createComponentModels(jsonDoc, null)

        ViewUtils.hide(findViewById(R.id.llDivider))
        ViewUtils.show(findViewById(R.id.llComponent))

        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast throws.
        val componentView = ComponentManager()
            .createComponent(
                context as Activity,
                models,
                createTransport(),
                null,
                object : ImageLoader {
                    // Loading is delegated to the app's image loader, and the returned handle
                    // cannot stop it.
                    override fun getImage(
                        url: String,
                        listener: OnGetImageResult
                    ): Cancelable {
                        ImageLoaderProvider
                            .get(context)
                            .loadImage(url, listener)
                        return ImageCancelable
                    }
                },
                null, null
            ).view.view

        // Each header update replaces the previously attached component with the new one.
        findViewById<LinearLayout>(R.id.llComponent)!!.removeAllViews()
        findViewById<LinearLayout>(R.id.llComponent)!!.addView(componentView)
    }

    private fun createTransport(): Transport {
        // No operation is performed and the result listener is never called; only the action URL
        // is forwarded to `listenerHeader`.
        return object : Transport {
            override fun doOperation(
                endpoint: String?,
                actionUrl: String,
                data: JSONObject?,
                header: MutableMap<String, String>?,
                listener: OnOperationResult
            ): Cancelable {
                listenerHeader?.invoke(actionUrl)
                return TransportCancelable
            }
        }
    }

    private fun updateContent() {
        if (header?.type == "dynamic_components") {
            renderDynamicComponent()
        } else {
            // Static mode: the title and divider text come straight from the model, and the
            // component container is hidden.
            findViewById<RobotoRegularTextView>(R.id.tvTitle)!!.text = header?.title
            bindText(findViewById(R.id.tvDivider), header?.divider?.text)
            ViewUtils.show(findViewById(R.id.llDivider))
            findViewById<LinearLayout>(R.id.llDivider)!!.setOnClickListener {
                listenerHeader?.invoke("tc_header")
            }

            ViewUtils.hide(findViewById(R.id.llComponent))
            findViewById<LinearLayout>(R.id.llDivider)!!.setOnClickListener {
                listenerHeader?.invoke("tc_header")
            }
        }
    }
}
