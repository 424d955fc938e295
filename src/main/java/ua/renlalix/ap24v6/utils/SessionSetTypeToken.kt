/*
 * Gson type token that keeps the full Set<PromoCampaign> type despite erasure.
 */
package ua.renlalix.ap24v6.utils

import com.google.gson.reflect.TypeToken
import ua.renlalix.p24core.sessiondata.PromoCampaign

class SessionSetTypeToken : TypeToken<Set<PromoCampaign>>()
