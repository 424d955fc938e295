/*
 * Subclassing TypeToken captures the full VoiceBiometricBean type for Gson to work with.
 */
package ua.renlalix.ap24v6.services.userinfo.voicebiometrics

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.userinfo.models.VoiceBiometricBean

class VoiceBiometricBeanToken : TypeToken<VoiceBiometricBean>()
