/*
 * Shared network defaults: one TimeOut built from three TimeInterval values, and a configuration
 * built on it. Static fields initialise in textual order, so DEFAULT_TIMEOUT must stay above
 * DEFAULT and DEFAULT_CONFIGURATION, which would otherwise read null.
 */
package ua.renlalix.core.network.defaults;

import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import ua.renlalix.core.network.OkhttpNetworkConfiguration;
import ua.renlalix.core.network.helpers.TimeInterval;
import ua.renlalix.core.network.helpers.TimeOut;

/**
 * Default network timeouts and configuration.
 */
public abstract class NetworkDefaults {

    /**
     * The intervals are 60, 10 and 10 seconds, in TimeOut's constructor order.
     */
    public static final TimeOut DEFAULT_TIMEOUT = new TimeOut(
            new TimeInterval(60L, TimeUnit.SECONDS),
            new TimeInterval(10L, TimeUnit.SECONDS),
            new TimeInterval(10L, TimeUnit.SECONDS)
    );

    /**
     * The older name of DEFAULT_TIMEOUT.
     */
    public static final TimeOut DEFAULT = DEFAULT_TIMEOUT;

    /**
     * Passes two empty lists, the shared timeout, nulls for the other optional values and false
     * for both flags.
     */
    public static final OkhttpNetworkConfiguration DEFAULT_CONFIGURATION = new OkhttpNetworkConfiguration(
            null,
            CollectionsKt.emptyList(),
            CollectionsKt.emptyList(),
            DEFAULT_TIMEOUT,
            null,
            null,
            null,
            null,
            false,
            false
    );
}
