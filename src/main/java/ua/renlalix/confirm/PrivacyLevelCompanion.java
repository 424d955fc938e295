/*
 * Empty class with no state; PrivacyLevel.Companion holds its only instance here.
 */
package ua.renlalix.confirm;

public final class PrivacyLevelCompanion {
}
