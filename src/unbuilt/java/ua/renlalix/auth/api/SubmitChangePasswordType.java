/*
 * Captures ResponseBean as a runtime Type for parsing the change-password reply.
 */
package ua.renlalix.auth.api;

import com.google.gson.reflect.TypeToken;

import ua.renlalix.auth.ResponseBean;

public final class SubmitChangePasswordType extends TypeToken<ResponseBean> {
}
