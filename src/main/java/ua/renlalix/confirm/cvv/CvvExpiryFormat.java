package ua.renlalix.confirm.cvv;

import com.google.android.gms.internal.mlkit_vision_common.M2;

import java.text.SimpleDateFormat;

import kotlin.Lazy;

import ua.renlalix.auth.AuthDependencyFactory;

public final class CvvExpiryFormat {

    /**
     * Pattern is a two-digit month and a two-digit year, separated by a spaced slash.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM / yy");

    public final Lazy delegate = M2.b(new AuthDependencyFactory(2));
}
