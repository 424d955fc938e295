/*
 * Turns a JSON array response into two template groups for display and a list of household
 * addresses. For each array entry, the templates from irsList, singleTicket and singleServiseList
 * become Template objects. An entry with no "hos" adds one group per template to "other payments".
 * An entry with "hos" adds a single group holding all of its templates to "my templates", and also
 * records an address. Parsing runs inside init, so templateGroups is complete once construction
 * returns, and the address list is also written to the shared ServiceCheckboxStore. The nested
 * classes name server operations through BiplanBaseRequest.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

import ua.renlalix.ap24.beta.modules.biplan3.requests.BiplanBaseRequest
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.utils.JsonMapper
import ua.renlalix.ap24.beta.ui.biplan.templates.ServiceCheckboxStore
import ua.renlalix.ap24.beta.AppContext

class BiplanGetTemplatesModel(response: String) : Serializable {
    /**
     * Always ends with exactly two entries, "my templates" first and "other payments" second, even
     * when the response array is empty.
     */
    val templateGroups = ArrayList<TemplateTypeModel>()
    /**
     * Holds one entry per household entry in response order, without merging repeated hos values,
     * and ends with the add-new-address item.
     */
    private val addressModels = ArrayList<AdressModel>()

    init {
        parseResponse(response)
    }

    /**
     * A missing key yields an empty array, so the loops and list mapping see zero items; a present
     * key whose value is not an array still makes getJSONArray throw JSONException.
     */
    private fun getNotNullJSONArray(jsonObject: JSONObject, key: String): JSONArray {
        return if (jsonObject.has(key)) {
            jsonObject.getJSONArray(key)
        } else {
            JSONArray()
        }
    }

    private fun parseResponse(response: String) {

        val templateTypeModel1 = TemplateTypeModel(StringRes.my_templates)
        val templateTypeModel2 = TemplateTypeModel(StringRes.other_payments)
        // Throws JSONException when the response is not a JSON array, which fails construction.
        val jsonArray = JSONArray(response)
        val length = jsonArray.length()

        // For an empty array this is 0..-1, an empty range, so no entries are processed.
        for (i in 0..length - 1) {
            val jsonObject = jsonArray.getJSONObject(i)

            val irsList =
                    JsonMapper
                            .getInstance()
                            .fromJsonList(getNotNullJSONArray(jsonObject, "irsList").toString(), Template::class.java) as ArrayList<Template>

            val singleTickets = ArrayList<Template>()
            // opt gives null for a missing key and JSONObject.NULL for an explicit null, and both
            // are skipped.
            val singleTicket = jsonObject.opt("singleTicket")
            if (singleTicket != null && singleTicket != JSONObject.NULL)
                singleTickets.add(
                        JsonMapper
                        .getInstance()
                        .fromJson(singleTicket.toString(), Template::class.java))

            val singleServiseList = getNotNullJSONArray(jsonObject, "singleServiseList")
            for (templateServisIndex in 0 until singleServiseList.length()) {
                val templateServisJson = singleServiseList.getJSONObject(templateServisIndex)
                // The !! turns a null mapping result into a NullPointerException.
                val template: Template =
                        JsonMapper
                                .getInstance()
                                .fromJson(templateServisJson.toString(), Template::class.java)!!

                // org.json defaults apply to missing fields: "" for the strings, 0 for categoryId
                // and NaN for balance.
                template.addServiceModel(
                        templateServisJson.optString("templateId"),
                        templateServisJson.optString("serviceName"),
                        templateServisJson.optInt("categoryId"),
                        templateServisJson.optDouble("balance")
                )

                singleTickets.add(template)
            }
            // optString returns "" when the key is absent, so a missing hos is treated as having
            // no household.
            val hos = jsonObject.optString("hos")

            // Templates without a household go one by one to "other payments",
            // household templates are grouped per address under "my templates"
            if (hos.isEmpty()) {

                for (template in irsList) {
                    templateTypeModel2.templates.add(TemplatesGroupModel("", template.templateName, template.orgName, arrayListOf(template)))
                }

                for (template in singleTickets) {
                    templateTypeModel2.templates.add(TemplatesGroupModel("", template.templateName, template.orgName, arrayListOf(template)))
                }
            } else {
                val addressHousehold = jsonObject.optString("addressHousehold")

                val templates = ArrayList<Template>()
                templates.addAll(irsList)
                templates.addAll(singleTickets)

                // For example, two irsList items plus one singleTicket give a count of 3 here.
                val description = "Шаблонов: ${templates.size}"
                templateTypeModel1.templates
                        .add(TemplatesGroupModel(
                                hos, addressHousehold, description,
                            templates)
                        )
                addressModels.add(AdressModel(addressHousehold, hos))
            }
        }
        templateGroups.add(templateTypeModel1)
        templateGroups.add(templateTypeModel2)

        // Last entry lets the user add a new address
        addressModels.add(AdressModel(AppContext.getContext().getString(StringRes.add_new_address), "add_new_addres"))
        // Replaces the shared list on every construction, so the most recently parsed response
        // wins.
        ServiceCheckboxStore.addressModels = addressModels
    }

    class BiplanGetTemplatesRequest : BiplanBaseRequest("getTemplates")

    class BiplanDeleteTemplateRequest(private val templateIds: List<String>) : BiplanBaseRequest("removeTemplate")

    /**
     * householdId defaults to null when it is not given.
     */
    class BiplanRenameTemplateRequest(
        private  val templateName: String,
        private  val householdId: String? = null,
        private  val templateIds: List<String>) : BiplanBaseRequest("editTemplate")

    class BiplanDeleteHosRequest(private val hos: String) : BiplanBaseRequest("removeHouseHold")

}
