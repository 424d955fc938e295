package ua.renlalix.p24core.smartproxy;

import kotlin.LazyKt;

import kotlin.Lazy;
import ua.renlalix.auth.AuthDependencyFactory;

/**
 * Base class of the supported backend environments; holds the API base URL.
 */
public abstract class ProxyEnvironment {

    public static final Lazy lazyEnvironments = LazyKt.lazy(new AuthDependencyFactory(15));
    /**
     * Final and assigned only in the constructor. The value is not checked, so null or any text is
     * kept as given.
     */
    public final String baseUrl;

    public ProxyEnvironment(String url) {
        this.baseUrl = url;
    }

    public String getUrl() {
        return baseUrl;
    }
}
