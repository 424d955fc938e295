/*
 * Turns a raw response string into a value, for a caller that holds this object as a plain
 * function from Any? to Any?. The constructor fixes three things: a NetworkApi whose parser does
 * the work, a reflective Type for the target, and an index that picks a branch of invoke. Branches
 * 14, 15 and 28 hand back the input string, and so does any index outside 0 to 28. Every other
 * branch passes the string and the stored type to api.parser.parseByType. Only typeIndex decides
 * which of the two happens, so whoever builds an instance must pair the type with a matching
 * index.
 */
package ua.renlalix.ap24v6.services.parking

import java.lang.reflect.Type
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.parking.main.model.ParkingQrServiceData
import ua.renlalix.ap24v6.services.parking.subs.model.ProlongSubsModel
import ua.renlalix.ap24v6.services.shake_to_offer.MallPromos
import ua.renlalix.ap24v6.services.shake_to_offer.Promo
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferInitResponse
import ua.renlalix.ap24v6.services.shake_to_offer.SnakeToOfferListResponse
import ua.renlalix.ap24v6.services.timesheet.TimesheetData
import ua.renlalix.ap24v6.services.transfer.BasketAddResult
import ua.renlalix.ap24v6.services.transfer.BasketConfirmResponse
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.PhoneStatusResponse
import ua.renlalix.ap24v6.services.userinfo.models.VoiceBiometricBean
import ua.renlalix.core.network.NetworkApi

// Returns the raw response string when the target type is String, otherwise parses it into the given type.
class TypedParseFunction(
    val api: NetworkApi
    ,val type: Type
    , val typeIndex: Int
) : (Any?) -> Any? {
    /**
     * Input must be a non-null String: each branch starts with p as String, which throws for null
     * or for any other object before the parser is reached.
     */
    override fun invoke(p: Any?): Any? {
        // typeIndex is matched exactly and has no range check. Example: index 4 with input {}
        // sends {} to the parser, while index 99 or -1 with the same input returns {} untouched.
        return when(typeIndex) {
            0 -> {
                val st = p as String
                // java.lang.String is final and is not an ArrayList, so this test on the literal
                // is false and the result comes from the parser call below.
                if (ArrayList::class.java.isInstance("string")) {
                    st as ArrayList<*>
                } else {
                    // The value is whatever parseByType yields for the stored type and is not
                    // checked here, so callers must cast it to the type they paired with this
                    // index.
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // Indexes 1 to 3 repeat branch 0 step for step, with the same ArrayList test and the
            // same parser call; the stored type, not the index, shapes the result.
            1 -> {
                val st = p as String
                if (ArrayList::class.java.isInstance("string")) {
                    st as ArrayList<*>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            2 -> {
                val st = p as String
                if (ArrayList::class.java.isInstance("string")) {
                    st as ArrayList<*>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            3 -> {
                val st = p as String
                if (ArrayList::class.java.isInstance("string")) {
                    st as ArrayList<*>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // From here to 27, each test names an app model class, List, Map or Unit. None of
            // these is a supertype of String, so every one of these branches ends in the parser
            // call.
            4 -> {
                val st = p as String
                // ParkingPlace lives in the app's package, while String's supertypes are all JDK
                // types, so this test fails and st is handed to the parser instead of being cast.
                if (ParkingPlace::class.java.isInstance("string")) {
                    st as ParkingPlace
                } else {
                    // Example: the input text and the stored type reach the parser unchanged, and
                    // its result is returned as Any?.
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // Same pattern for ParkingQrServiceData: the parser, not a cast, supplies the value.
            5 -> {
                val st = p as String
                if (ParkingQrServiceData::class.java.isInstance("string")) {
                    st as ParkingQrServiceData
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // For ParkingPaymentsArchive too, the string goes to the parser with the stored type.
            6 -> {
                val st = p as String
                if (ParkingPaymentsArchive::class.java.isInstance("string")) {
                    st as ParkingPaymentsArchive
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            7 -> {
                val st = p as String
                if (ProlongSubsModel::class.java.isInstance("string")) {
                    st as ProlongSubsModel
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // Indexes 8 and 13 both test against Promo and parse identically, so they differ only
            // in the number the caller passes.
            8 -> {
                val st = p as String
                if (Promo::class.java.isInstance("string")) {
                    st as Promo
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // ShakeToOfferInitResponse is not a String supertype, so this branch parses.
            9 -> {
                val st = p as String
                if (ShakeToOfferInitResponse::class.java.isInstance("string")) {
                    st as ShakeToOfferInitResponse
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            10 -> {
                val st = p as String
                if (SnakeToOfferListResponse::class.java.isInstance("string")) {
                    st as SnakeToOfferListResponse
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            11 -> {
                val st = p as String
                if (MallPromos::class.java.isInstance("string")) {
                    st as MallPromos
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // Indexes 12 and 21 test against List, which String does not implement, so both parse;
            // the list's element type comes from the stored type.
            12 -> {
                val st = p as String
                if (List::class.java.isInstance("string")) {
                    st as List<*>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            13 -> {
                val st = p as String
                if (Promo::class.java.isInstance("string")) {
                    st as Promo
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // Example: input "abc" comes back as the same "abc" whatever type was stored, and
            // api.parser is not called.
            14 -> {
                val st = p as String
                // A String literal is always a String, so 14, 15, 28 and else return the input
                // without calling the parser.
                if (String::class.java.isInstance("string")) {
                    st
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // Index 15 passes the string through exactly like 14.
            15 -> {
                val st = p as String
                if (String::class.java.isInstance("string")) {
                    st
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // TimesheetData check fails for a String, so the parser builds the value.
            16 -> {
                val st = p as String
                if (TimesheetData::class.java.isInstance("string")) {
                    st as TimesheetData
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // Unit is a Kotlin object type unrelated to String, so this check fails and the string
            // is parsed rather than cast to Unit.
            17 -> {
                val st = p as String
                if (Unit::class.java.isInstance("string")) {
                    st as Unit
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // BasketAddResult follows the same parse path as the other model branches.
            18 -> {
                val st = p as String
                if (BasketAddResult::class.java.isInstance("string")) {
                    st as BasketAddResult
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // Indexes 19, 20, 23, 24 and 25 test against Map. A String is not a Map, so each of
            // them parses, and the resulting map shape depends only on the stored type.
            19 -> {
                val st = p as String
                if (Map::class.java.isInstance("string")) {
                    st as Map<*, *>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            20 -> {
                val st = p as String
                if (Map::class.java.isInstance("string")) {
                    st as Map<*, *>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            21 -> {
                val st = p as String
                if (List::class.java.isInstance("string")) {
                    st as List<*>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // BasketConfirmResponse also parses with the stored type.
            22 -> {
                val st = p as String
                if (BasketConfirmResponse::class.java.isInstance("string")) {
                    st as BasketConfirmResponse
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            23 -> {
                val st = p as String
                if (Map::class.java.isInstance("string")) {
                    st as Map<*, *>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            24 -> {
                val st = p as String
                if (Map::class.java.isInstance("string")) {
                    st as Map<*, *>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            25 -> {
                val st = p as String
                if (Map::class.java.isInstance("string")) {
                    st as Map<*, *>
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // PhoneStatusResponse branch parses the string with the stored type.
            26 -> {
                val st = p as String
                if (PhoneStatusResponse::class.java.isInstance("string")) {
                    st as PhoneStatusResponse
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // VoiceBiometricBean is the last model branch that sends the string to the parser.
            27 -> {
                val st = p as String
                if (VoiceBiometricBean::class.java.isInstance("string")) {
                    st as VoiceBiometricBean
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            // 28 is the highest explicit index and behaves like 14 and 15.
            28 -> {
                val st = p as String
                if (String::class.java.isInstance("string")) {
                    st
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
            else -> {
                // Any index not listed, including negatives, still requires p to be a String and
                // returns it as is.
                val st = p as String
                if (String::class.java.isInstance("string")) {
                    st
                } else {
                    val res = api.parser.parseByType<Any?>(st, type)
                    res
                }
            }
        }
    }
}
