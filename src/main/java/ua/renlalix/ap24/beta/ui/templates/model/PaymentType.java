package ua.renlalix.ap24.beta.ui.templates.model;

/**
 * The kinds of payment a template can be made from, named as the "type" field of the payment
 * JSON (read with valueOf, so a type outside this list makes no template).
 */
public enum PaymentType {
    p2p, mobipay, biplan, charity, avto, market, iban, card_repl, other
}
