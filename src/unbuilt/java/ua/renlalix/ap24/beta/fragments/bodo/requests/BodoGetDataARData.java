/*
 * Gson target for the response's data object; its yml_catalog member becomes ymlCatalog.
 */
package ua.renlalix.ap24.beta.fragments.bodo.requests;

import com.google.gson.annotations.SerializedName;

import ua.renlalix.ap24.beta.fragments.bodo.models.YmlCatalog;

public class BodoGetDataARData {
  @SerializedName("yml_catalog") YmlCatalog ymlCatalog;
}
