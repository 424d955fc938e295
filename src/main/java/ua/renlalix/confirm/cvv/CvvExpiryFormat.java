/*
 * Holds a month/year date formatter and a value that is built lazily on its first use.
 */
package ua.renlalix.confirm.cvv;

import kotlin.LazyKt;

import java.text.SimpleDateFormat;

import kotlin.Lazy;

import ua.renlalix.auth.AuthDependencyFactory;

public final class CvvExpiryFormat {

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM / yy");

    public final Lazy delegate = LazyKt.lazy(new AuthDependencyFactory(2));
}
