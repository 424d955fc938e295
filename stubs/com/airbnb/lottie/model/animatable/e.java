// Stands in for Lottie's AnimatableValue as the shrinker renamed it (com.airbnb.lottie.model.animatable.e): A() gives
// the keyframes of the value, C() whether the value never changes.
package com.airbnb.lottie.model.animatable;

import java.util.List;

public interface e {
    List<?> A();

    boolean C();
}
