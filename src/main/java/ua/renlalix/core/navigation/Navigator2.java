/*
 * Declares the navigation operations a host must implement: going back, replacing a screen, and
 * showing dialogs, fragments and messages, each driven by the argument objects passed in.
 */
package ua.renlalix.core.navigation;

public interface Navigator2 {

    void navigateBack(
            ServiceView serviceView
    );

    void replaceScreen(
            NavSource navSource
    );

    void showDialog(
            DetailedAnalytic detailedAnalytic
    );

    void showFragment(
            String action,
            String element,
            ServiceView serviceView
    );

    void showMessage(
            String action, String element, NavSource source
    );
}
