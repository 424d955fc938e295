package ua.renlalix.ap24.beta.fragments.services.sp_service.models;

/**
 * The state of a fuel order as the server names it ("state"). The code names only "prepared" (the
 * state of a new order); any other name the server sends fails AzsOrder.parseState.
 */
public enum AzsOrderState {
    prepared
}
