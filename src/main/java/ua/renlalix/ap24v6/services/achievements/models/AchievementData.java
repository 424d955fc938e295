/*
 * Interface for achievement data that declares no members.
 */
package ua.renlalix.ap24v6.services.achievements.models;

public interface AchievementData {
}
