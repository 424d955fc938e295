/*
 * Gson type token whose type argument is CompanyBean.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.CompanyBean

class CompanyBeanTypeToken : TypeToken<CompanyBean>()
