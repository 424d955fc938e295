/*
 * Gson token whose type is List<AbonementCity>, for decoding city lists.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.parking.main.model.AbonementCity

class CityListTypeTokenL: TypeToken<List<AbonementCity>>()
