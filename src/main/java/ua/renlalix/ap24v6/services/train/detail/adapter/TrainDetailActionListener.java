package ua.renlalix.ap24v6.services.train.detail.adapter;

/**
 * Receives the three user actions raised from the train detail list rows.
 */
public interface TrainDetailActionListener {
    /** Actions a listener does not handle do nothing. */
    default void onAllRouteClick2() {}
    default void onContinueClick() {}
    default void onCollapse() {}
}
