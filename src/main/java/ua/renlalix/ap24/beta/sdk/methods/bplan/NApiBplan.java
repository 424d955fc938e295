/*
 * Static entry points to the method groups. Each call constructs a new builder, so no instance is
 * shared between callers, and each builder derives its own group name from its class.
 */
package ua.renlalix.ap24.beta.sdk.methods.bplan;

import ua.renlalix.ap24.beta.sdk.methods.NApiBase;

public class NApiBplan extends NApiBase
{
    NApiBplan()
    {

    }

    public static NApiBplanAddress address()
    {
        return new NApiBplanAddress();
    }

    public static NApiBplanBiplan biplan()
    {
        return new NApiBplanBiplan();
    }

    public static NApiBplanIdentification identification()
    {
        return new NApiBplanIdentification();
    }

    public static NApiBplanMobile mobile()
    {
        return new NApiBplanMobile();
    }

    public static NApiBplanSearch search()
    {
        return new NApiBplanSearch();
    }

    public static NApiBplanUser user()
    {
        return new NApiBplanUser();
    }
}
