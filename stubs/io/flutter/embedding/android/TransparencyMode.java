// Stand-in for the Flutter embedding's TransparencyMode (io.flutter.embedding.android), which is not served.
package io.flutter.embedding.android;

public enum TransparencyMode { opaque, transparent }
