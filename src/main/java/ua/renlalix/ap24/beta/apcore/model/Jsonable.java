/*
 * Contract for types that can render themselves as a JSON object through toJSON.
 */
package ua.renlalix.ap24.beta.apcore.model;

import org.json.JSONObject;

public interface Jsonable {

	JSONObject toJSON();
}
