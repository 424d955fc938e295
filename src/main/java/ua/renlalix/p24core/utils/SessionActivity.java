package ua.renlalix.p24core.utils;

/** Whether the signed-in session is still within its time to live. */
public interface SessionActivity {
    boolean isSessionActive();
}
