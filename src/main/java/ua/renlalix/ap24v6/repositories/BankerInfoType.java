/*
 * Captures BankerInfoBean as a reflective Type for parsing banker-info responses.
 */
package ua.renlalix.ap24v6.repositories;

import com.google.gson.reflect.TypeToken;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models.BankerInfoBean;

public final class BankerInfoType extends TypeToken<BankerInfoBean> {
}
