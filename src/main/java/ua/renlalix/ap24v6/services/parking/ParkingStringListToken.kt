/*
 * TypeToken subclass capturing ArrayList<String> so Gson can deserialize a list of strings.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class ParkingStringListToken : TypeToken<ArrayList<String>>()
