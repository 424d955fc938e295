/*
 * Callback contract for a clickable component; ClickableHelper calls it around each click action,
 * and passes back server results, link selections and redirects.
 */
package dynamic.components.properties.clickable;

public interface Clickable {
    void doAction(ClickableModel.Action action);

    void onAfterAction(ClickableModel.Action action);

    void onAfterActions();

    void onBeforeAction(ClickableModel.Action action);

    void onBeforeActions();

    void onClick();
    void onError(String error);

    void onLinkSelected(String url);

    void onResponse(String response);

    void redirect(ClickableModel.Action action);
}
