package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import java.io.Serializable;

/**
 * Subclass fields must also be serializable, or writing an instance fails.
 */
public abstract class CreditLimitBase implements Serializable {
}
