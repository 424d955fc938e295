// Stand-in for an obfuscated class of the file_picker plugin (com.mr.flutter.plugin.filepicker.b), which is not
// served: it holds the event sink that picking progress goes to, null while nothing listens.
package com.mr.flutter.plugin.filepicker;

import io.flutter.plugin.common.EventChannel;

public final class b {
    public EventChannel.EventSink H;
}
