package ua.renlalix.ap24v6.network

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponse

// Requires ChangePasswordResponse

class ChangePasswordResponseType : TypeToken<ChangePasswordResponse>()
