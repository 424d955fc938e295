package ua.renlalix.ap24v6.services.facepay

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyModel

/** Gson Type of the partner list reply. */
internal class PartnersInfoTypeToken : TypeToken<List<FacePayCompanyModel>>()

/** Gson Type of the reply to saving the face photo. */
internal class SaveFaceUserTypeToken : TypeToken<FacePayRepositoryImpl.SaveFaceResponse>()

/** Gson Type of the reply to enabling Face Pay, which is confirmed next. */
internal class EnableFacePayTypeToken : TypeToken<FacePayRepositoryImpl.SaveFaceResponse>()

/** Gson Type of the reply to disabling Face Pay, which is not read. */
internal class DisableFacePayTypeToken : TypeToken<Any>()
