/*
 * Callback that receives a clickable Action to carry out a redirect.
 */
package dynamic.components.properties.clickable;

public interface Redirector {
    void redirect(ClickableModel.Action action);
}
