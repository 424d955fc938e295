// Stand-in for Google Play services' IsTokenizedRequest (com.google.android.gms.tapandpay.issuer), which is not
// served. The code only casts to it.
package com.google.android.gms.tapandpay.issuer;

public class IsTokenizedRequest {
}
