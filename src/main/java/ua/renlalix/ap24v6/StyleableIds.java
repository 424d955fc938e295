package ua.renlalix.ap24v6;

import ua.renlalix.ap24.R;

/** Styleable arrays, read by index in their order: the R values under the names the code uses. */
public final class StyleableIds {
    private StyleableIds() {}

    public static final int[] CardSettingsItemView = R.styleable.CardSettingsItemView;
    public static final int[] CheckedHideView = R.styleable.CheckedHideView;
    public static final int[] CreditLimitDocumentView = R.styleable.CreditLimitDocumentView;
    public static final int[] DebtInfoView = R.styleable.DebtInfoView;
    public static final int[] LinearLayoutDivider = R.styleable.LinearLayoutDivider;
    public static final int[] RequsitesViewItem = R.styleable.RequsitesViewItem;
    public static final int[] ServerNotRespondView = R.styleable.ServerNotRespondView;
    public static final int[] SettingLimitView = R.styleable.SettingLimitView;
    public static final int SettingLimitView_limitTitle = R.styleable.SettingLimitView_limitTitle;
    public static final int[] StepProgressBar = R.styleable.StepProgressBar;
    public static final int[] ViewFilterTimeMap = R.styleable.ViewFilterTimeMap;
}
