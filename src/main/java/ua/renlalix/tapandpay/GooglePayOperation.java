/*
 * Kinds of Google Pay request that getOperation returns for a request code.
 */
package ua.renlalix.tapandpay;

public enum GooglePayOperation{
    TOKENIZE,
    DELETE_TOKEN,
    SELECT_TOKEN,

    CREATE_WALLET,
    PUSH_TOKENIZE;
}
