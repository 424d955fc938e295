/*
 * Streams a file into an OkHttp request body in reads of up to 2048 bytes and reports upload
 * progress as whole percents. Each read pushes the running byte total into a subject; an Rx chain
 * turns totals into percents, drops repeats, samples them every 100 ms and delivers them on the
 * Android main thread to the optional listener. The chain disposes itself once 100 is delivered.
 */
package ua.renlalix.channels.transport.httprequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

public class CountingFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;
    private final File file;
    private final String contentType;
    private ProgressPercentsListener progressPercentsListener;
    PublishSubject<Long> longPublishSubject = PublishSubject.create();

    public CountingFileRequestBody(File file, String contentType, ProgressPercentsListener progressPercentsListener) {
        this.file = file;
        this.contentType = contentType;
        this.progressPercentsListener = progressPercentsListener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(longPublishSubject
                .serialize()
                .map(transferredCount -> (int) Math.ceil((float) transferredCount / contentLength() * 100))
                .distinctUntilChanged()
                .sample(100, TimeUnit.MILLISECONDS, true)
                .startWith(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(percent -> {
                    System.err.println("transferred percents: " + percent + " of " + contentLength());
                    if (progressPercentsListener != null)
                        progressPercentsListener.onProgress(percent);
                    // Disposing from inside the subscriber ends the chain after 100; the lambda
                    // may refer to disposable because the variable is effectively final.
                    if (percent == 100)
                        disposable.dispose();
                }, throwable -> { /* errors are ignored */ } ));
        Source source = null;
        boolean reachesEnd = false;
        try {
            source = Okio.source(file);
            long total = 0;
            long unitsReaded;
            // Each read moves up to SEGMENT_SIZE bytes from the file into the sink's buffer and
            // the flush pushes them on, so totals count bytes handed to the sink.
            while ((unitsReaded = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += unitsReaded;
                sink.flush();
                System.err.println("transferred before: " + total + " of " + contentLength());
                longPublishSubject.onNext(total);
            }
            reachesEnd = total > 0;
        } finally {
            // A write that fails or sends nothing never reaches 100, so its subscription ends here.
            if (!reachesEnd)
                disposable.dispose();
            // closeQuietly swallows errors from closing, so an exception thrown by the read loop
            // is the one that propagates.
            Util.closeQuietly(source);
        }
    }

    /**
     * Receives percents on the Android main thread.
     */
    public interface ProgressPercentsListener {
        void onProgress(int percent);
    }
}
