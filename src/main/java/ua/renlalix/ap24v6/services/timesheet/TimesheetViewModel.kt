/*
 * Drives the timesheet screen: after authorization it fetches the last logged operation to choose
 * the next punch type and shown time, then registers a punch with the user's coordinates once a
 * location arrives. Both network steps run inside DefaultIntentLauncher blocks, initLauncher
 * handed to P.a during init and setLocationLauncher on each sendLocation. A timeout coroutine from
 * startTimer becomes LocationError unless sendLocation or stopTimer cancels it first. Observers
 * read stateData for the result.
 */
package ua.renlalix.ap24v6.services.timesheet

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.P
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.callSet
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthSuccess
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider

class TimesheetViewModel : BaseP24ViewModel(), LauncherProvider {

    /**
     * Initial and Success carry a time already formatted with timePattern, or null when it is
     * unknown or could not be parsed.
     */
    sealed class State {
        class Initial(val time: String?) : State()
        class Success(val time: String?): State()
        object LocationError : State()
    }

    /**
     * The leading space is kept in the output, so 09:05 is formatted as " 09:05".
     */
    private val timePattern = " HH:mm"
    /**
     * Minute precision; any text after the minutes is ignored by SimpleDateFormat.parse.
     */
    private val serverTimePattern = "yyyy-MM-dd'T'HH:mm"

    /**
     * Next punch to send; stays ENTER until the last-operation lookup flips it.
     */
    var operation: TimesheetPunchType = TimesheetPunchType.ENTER

    /**
     * Any non-AuthSuccess result closes the screen; request errors hit an empty anyError block, so
     * the state stays Initial(null).
     */
    private val initLauncher = DefaultIntentLauncher {
        if (it is AuthSuccess) {
            val netApi = j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            val params = JSONObject(netApi.parser.convertToJsonText(n0.n("action", "getLastOperationLog")))
            val type = object : TypeToken<TimesheetData>() {}.type
            startRequest(
                request = n0.i(netApi, ParamsHolder("timesheet", null, null, params), null, type)
                    .map<TimesheetData> { response -> netApi.parser.parse(response, type) },
                successBlock = { response: TimesheetData ->
                    // The next operation is the opposite of the last logged one
                    operation = if (response.getOperation() == TimesheetPunchType.ENTER) {
                        TimesheetPunchType.OUT
                    } else {
                        TimesheetPunchType.ENTER
                    }
                    stateData.value = State.Initial(getTimeFromDate(response.lastOperatedDateTime))
                },
                errorManager = errorManager.replace {
                    anyError { }
                }
            )
        } else closeScreenData.callSet()
    }

    private val setLocationLauncher = DefaultIntentLauncher {
        // Nothing is sent when no location has been stored yet, even after successful
        // authorization.
        if (it is AuthSuccess) userLocation?.let { userLoc ->
            val netApi = j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            // Coordinates go out as decimal strings, matching the string fields of
            // EnterPointLocation.
            val params = JSONObject(
                netApi.parser.convertToJsonText(
                    mapOf(
                        "action" to "regOperation",
                        "operation" to operation.name,
                        "latLng" to mapOf(
                            "latitude" to userLoc.latitude.toString(),
                            "longitude" to userLoc.longitude.toString()
                        )
                    )
                )
            )
            val type = object : TypeToken<Unit>() {}.type
            // On success the shown time is the device clock at response time, not a server value;
            // progress is hidden here because startTimer turned it on.
            startRequest(
                request = n0.i(netApi, ParamsHolder("timesheet", null, null, params), null, type)
                    .map<Unit> { response -> netApi.parser.parse(response, type) },
                successBlock = { _: Unit ->
                    progress(false)
                    stateData.value = State.Success(SimpleDateFormat(timePattern, Locale.getDefault()).format(Date()))
                },
                errorManager = errorManager.extend {
                    // extend keeps the inherited error handling and also hides the progress
                    // started by startTimer.
                    anyError {
                        progress(false)
                    }
                },
                resultLiveData = MutableLiveData()
            )
        }
        else closeScreenData.callSet()
    }

    /**
     * Starts as Initial(null) so observers have a value before the lookup returns.
     */
    val stateData = MutableLiveData<State>(State.Initial(null))


    init {
        P.a(this, initLauncher)
    }

    override fun getActivityResultLaunchers() = listOf(initLauncher, setLocationLauncher)

    private var userLocation: Location? = null

    /**
     * Reformats a server date-time to timePattern; any exception during parsing or formatting
     * yields null instead of propagating.
     */
    private fun getTimeFromDate(date: String): String? {
        return try {
            val parsed = SimpleDateFormat(serverTimePattern, Locale.getDefault()).parse(date)
            SimpleDateFormat(timePattern, Locale.getDefault()).format(parsed)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Placeholder Job so cancel() can be called before the first startTimer.
     */
    private var timerJob: Job = Job()

    /**
     * Turns progress on and replaces any running timeout; for example, startTimer(10000) called
     * twice gives one LocationError, ten seconds after the second call.
     */
    fun startTimer(time: Long) {
        progress(true)
        timerJob.cancel()
        timerJob = viewModelScope.launch {
            delay(time)
            progress(false)
            stateData.value = State.LocationError
        }
    }

    /**
     * Cancelling the timeout first stops LocationError from overwriting the coming result;
     * setLocationLauncher then reads the stored location.
     */
    fun sendLocation(location: Location) {
        timerJob.cancel()
        userLocation = location
        P.a(this, setLocationLauncher)
    }

    /**
     * Hides progress and drops any pending timeout so no LocationError follows.
     */
    fun stopTimer() {
        progress(false)
        timerJob.cancel()
    }
}
