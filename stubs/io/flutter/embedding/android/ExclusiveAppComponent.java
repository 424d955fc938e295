// Stand-in for the Flutter embedding's ExclusiveAppComponent (io.flutter.embedding.android), which is not served.
package io.flutter.embedding.android;

public interface ExclusiveAppComponent<T> {
    T getAppComponent();
}
