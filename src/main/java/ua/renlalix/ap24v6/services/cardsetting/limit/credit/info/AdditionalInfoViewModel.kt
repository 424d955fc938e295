/*
 * Backs a two-step additional-info form for a credit limit request. It holds one
 * CreditLimitResponse whose extraInfo list is both the source of the displayed questions and the
 * place where answers are written back. In PERSONAL mode the next button opens the same screen
 * again in WORK mode with the same response object, so both steps edit one shared list. In WORK
 * mode it sends every answer, personal and work alike, and then opens the documents screen with
 * the server reply. A company picked on another screen comes back through onNavigationResult and
 * fills two fixed questions.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.D4

import java.lang.reflect.Type

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ObserverDispatcher
import ua.renlalix.ap24v6.repositories.StringToBeanMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AdditionalInfoData
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AdditionalInfoResponseTypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMarker
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepositoryImpl
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRxMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.SingleMapFunction
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoCompany
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoRequest
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoRequestItem
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.helpers.ParamsHolder

class AdditionalInfoViewModel(
    val resultCreditLimit: CreditLimitResponse,
    val mode: EmploymentType = EmploymentType.PERSONAL
) : BaseViewModel(), NavigationResultListener {

    // The module is resolved eagerly; the dependency itself is created on first access.
    private val repository: CreditLimitRepository by run {
        val typeHolder = TypeHolder(CreditLimitMarker::class, null)
        // Fails with dependencyError at construction if no DI module provides the
        // CreditLimitMarker type.
        val neededModule = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(CreditLimitMarker::class.java)
        lazy { neededModule.getDependency(typeHolder) as CreditLimitRepository }
    }

    /**
     * Recomputed on each read: PERSONAL mode keeps only personal questions and other modes keep
     * the rest, then the items are ordered by getOrderPosition; ids "4", "1", "62" in PERSONAL
     * mode give "1", "4", leaving "62" for the WORK step.
     */
    val infoData: ArrayList<AdditionalInfoItem>
        get() = D4.a(
            resultCreditLimit.extraInfo
                .filter { item ->
                    (mode == EmploymentType.PERSONAL && isPersonalQuestion(item.questionId)) || (mode != EmploymentType.PERSONAL && !isPersonalQuestion(
                        item.questionId
                    ))
                }
                .sortedBy { getOrderPosition(it.questionId) }
        )

    val title: Int
        get() {
            // Only WORK gets the work title; any other mode shows the personal one.
            if (mode == EmploymentType.WORK) {
                return R.string.credit_limit_work_info
            }
            return R.string.credit_limit_personal_info
        }

    fun nextButtonClicked() {
        if (mode == EmploymentType.PERSONAL) {
            navRouter2.navigate(
                CreditLimitNav.additional_info,
                AdditionalInfoData(resultCreditLimit, EmploymentType.WORK),
                animation = SlideHorizontalAnim
            )
            return
        }
        // Built from the full extraInfo list rather than the filtered infoData, so answers from
        // both steps go out in one request.
        val items = ArrayList<AdditionalInfoRequestItem>()
        resultCreditLimit.extraInfo.forEach {
            items.add(AdditionalInfoRequestItem(answer = it.answer, questionId = it.questionId))
        }
        val currentRepository = repository
        val request = AdditionalInfoRequest(changedExtraInfo = items, ref = resultCreditLimit.ref)
        // Casts the injected repository to its concrete class to reach netApi; any other
        // implementation would throw ClassCastException here.
        val repositoryImpl = currentRepository as CreditLimitRepositoryImpl
        val api = repositoryImpl.netApi
        val body = JSONObject(api.parser.convertToJsonText(request))
        val type: Type = AdditionalInfoResponseTypeToken().type
        val single = n0.i(api, ParamsHolder("cardcreditlimit", null, null, body), null, type)
        val mapper = StringToBeanMapper(api, type, 25)
        val mapped = single.map(SingleMapFunction(0, mapper))
        val successHandler = CreditLimitRxMapper(repositoryImpl, 1)
        // The doOnSuccess step runs before the cast and before navigation to the documents screen,
        // which receives the reply.
        startRequest(mapped.doOnSuccess(ObserverDispatcher(26, successHandler)).map { it as AdditionalInfoResponse }) { response: AdditionalInfoResponse ->
            navRouter2.navigate(CreditLimitNav.additional_docs, response, animation = SlideHorizontalAnim)
        }
    }

    /**
     * Ids 1, 2, 4, 6 and 13 belong to the personal step; every other id, unknown ones included,
     * falls to the work step.
     */
    private fun isPersonalQuestion(id: String) = when (id) {
        "1", "2", "4", "6", "13" -> true
        else -> false
    }

    /**
     * Sort key for infoData. Ids not listed here get 1000, so they follow all listed ones and keep
     * their original relative order because sortedBy is stable.
     */
    private fun getOrderPosition(id: String) = when (id) {
        "1" -> 10
        "2" -> 20
        "13" -> 30
        "4" -> 40
        "6" -> 50
        "62" -> 60
        "15" -> 70
        "14" -> 80
        "-10" -> 90
        "59" -> 100
        "7" -> 110
        "73" -> 120
        "16" -> 130
        "18" -> 140
        else -> 1000
    }

    /**
     * Expects result.result to be an AdditionalInfoCompany, else ClassCastException. Question -10
     * gets the okpo, empty when null, and is marked answered only when the okpo is non-empty.
     * Question 62 gets the name, and absent questions are skipped.
     */
    override fun onNavigationResult(result: NavResult) {
        resultCreditLimit.extraInfo.firstOrNull { it.questionId == "-10" }
            ?.apply {
                answer = (result.result as AdditionalInfoCompany).okpo.orEmpty()
            }
        resultCreditLimit.extraInfo.firstOrNull { it.questionId == "-10" }
            ?.apply {
                answered = !(result.result as AdditionalInfoCompany).okpo.isNullOrEmpty()
            }
        resultCreditLimit.extraInfo.firstOrNull { it.questionId == "62" }
            ?.apply {
                answer = (result.result as AdditionalInfoCompany).name.orEmpty()
            }
    }

    /**
     * Reads back the company name stored by onNavigationResult, or an empty string when question
     * 62 is absent or has no answer.
     */
    val companyAnswer: String
        get() = resultCreditLimit.extraInfo.firstOrNull { it.questionId == "62" }?.answer ?: ""
}
