package ua.renlalix.confirmcore.ivr3digits;

/**
 * Declares no members; callers cast it to ApiCallbackAdapter.
 */
public interface ErrorListener {
}
