// Stand-in for an obfuscated class of the file_picker plugin (com.mr.flutter.plugin.filepicker.i), which is not
// served: it holds the method call result that an error is sent to.
package com.mr.flutter.plugin.filepicker;

import io.flutter.plugin.common.MethodChannel;

public final class i {
    public final MethodChannel.Result a;

    public i(MethodChannel.Result result) {
        this.a = result;
    }
}
