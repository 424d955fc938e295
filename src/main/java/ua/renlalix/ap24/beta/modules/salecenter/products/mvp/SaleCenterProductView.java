package ua.renlalix.ap24.beta.modules.salecenter.products.mvp;

/**
 * The products screen of the trade centre, as its presenter drives it.
 */
public interface SaleCenterProductView extends ServiceNavigator {
}
