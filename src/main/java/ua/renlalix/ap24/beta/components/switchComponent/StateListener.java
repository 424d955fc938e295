package ua.renlalix.ap24.beta.components.switchComponent;

/**
 * Told when its state of a {@link SwitchComponent} is selected or deselected.
 */
public interface StateListener {

    void onSelected();

    void onDeselected();
}
