/*
 * Subclassing TypeToken keeps List<AbonementCity> available to Gson at runtime.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.parking.main.model.AbonementCity

class CityListTypeTokenJ: TypeToken<List<AbonementCity>>()
