/*
 * Keeps an integer system state in SharedPreferences and mirrors it into a LiveData. The
 * constructor seeds the live data from the stored state. setCurrentState writes the value
 * synchronously and then posts the new state. getCurrentState reads the current key and carries
 * over a legacy key the first time.
 */
package ua.renlalix.channels.statesystem;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

public class StateSystemService implements StateSystem {

    @Override
    public StateLiveData getStateLiveData() {
        return stateLiveData;
    }

    SharedPreferences preferences;
    StateLiveData stateLiveData;

    public StateSystemService(SharedPreferences preferences) {
        this.preferences = preferences;
        stateLiveData = new StateLiveData();
        // postValue delivers on the main thread later, so observers may not see this initial state
        // immediately.
        stateLiveData.a(getCurrentState());
    }

    @Override
    public void setCurrentState(int state) {
        // commit writes synchronously, so a getCurrentState right after this sees the new value.
        preferences.edit().putInt("system_state_preference_new", state).commit();
        StateLiveData liveData = getStateLiveData();
        liveData.a(new SystemState(state));
    }

    @Override
    public boolean matchesState(int state) {
        return getCurrentState().matches(state);
    }

    /**
     * Example: new key absent (-1) with legacy 3 stores and returns 1; new key absent with legacy
     * 0 falls to the else branch and returns 0; once the new key is set, the legacy key is
     * ignored.
     */
    @Override
    public SystemState getCurrentState() {
        // A positive value under the legacy key is carried over as state 1
        if (preferences.getInt("system_state_preference_new", -1) == -1 &&
                preferences.getInt("system_state_preference", 0) > 0) {
            preferences.edit().putInt("system_state_preference_new", 1).commit();
            return new SystemState(1);
        } else {
            return new SystemState(preferences.getInt("system_state_preference_new", 0));
        }
    }

    class StateLiveData extends LiveData<SystemState> {

        /**
         * Public wrapper because LiveData.postValue is protected.
         */
        public void a(SystemState systemState) {
            super.postValue(systemState);
        }
    }
}
