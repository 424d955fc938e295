package ua.renlalix.ap24.beta.modules.bonusPlus.activity;

/**
 * The bonus programme screen (partners' offers by city and category, and their map) under the name
 * the statement details open it by.
 */
public class BonusPlusActivity extends ua.renlalix.ap24.beta.fragments.bonusPlus.activity.BonusPlusActivity {
}
