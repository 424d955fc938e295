package ua.renlalix.ap24v6.services.train.detail.adapter;

/**
 * Receives the three user actions raised from the train detail list rows.
 */
public interface TrainDetailActionListener {
    void onAllRouteClick2();
    void onContinueClick();
    void onCollapse();
}
