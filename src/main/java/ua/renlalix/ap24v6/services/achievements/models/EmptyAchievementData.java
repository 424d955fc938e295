/*
 * Implementation of AchievementData that carries no data and no behaviour.
 */
package ua.renlalix.ap24v6.services.achievements.models;

public final class EmptyAchievementData implements AchievementData {
}
