package ua.renlalix.ap24v6.network;

import java.io.Serializable;

/**
 * Base type of the results a confirm callback event is mapped to.
 */
public abstract class RetryHolder implements Serializable {
}
