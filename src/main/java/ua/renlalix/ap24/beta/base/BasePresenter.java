package ua.renlalix.ap24.beta.base;

/**
 * The presenter of the older screens under the name of their protocols.
 */
public interface BasePresenter extends ua.renlalix.ap24.beta.ui.BasePresenter {
}
