/*
 * Holds the settings of one HTTP call: url, method, headers, a string body or multipart form
 * parts, timeouts and an upload progress listener. Builder gathers them through chained calls and
 * build() copies them into a request that offers only getters. Builder starts with GET, body type
 * REGULAR and the timeouts from TransportConfig.HttpRequest; body() and fileFormDataPart() both
 * change the method, so the order of calls decides the final method.
 */
package ua.renlalix.channels.transport.httprequest;

import android.util.Pair;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ua.renlalix.channels.transport.TransportConfig;

public class HttpRequest {

    private String url;
    private String method;
    private Map<String, String> headers;
    private String body;
    private FileFormDataPart fileFormDataPart;
    private Map<String, String> textFormDataMap;
    /**
     * In milliseconds; the builder's setters reject negative values.
     */
    private int connectTimeout;
    private int writeTimeout;
    private int readTimeout;
    /**
     * Free-form string that starts as REGULAR in the Builder and that setHttpBodyType can replace
     * with any value, null included.
     */
    private String httpBodyType;
    private CountingFileRequestBody.ProgressPercentsListener progressFilePercentsListener;

    /**
     * Copies references, not contents: if a builder is reused after build(), addHeader or
     * addTextFormData also changes the maps of requests it already built.
     */
    private HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
        this.httpBodyType = builder.httpBodyType;
        this.fileFormDataPart = builder.fileFormData;
        this.textFormDataMap = builder.textFormDataMap;
        this.connectTimeout = builder.connectTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.readTimeout = builder.readTimeout;
        this.progressFilePercentsListener = builder.progressFilePercentsListener;
    }

    public String getBody() {
        return body;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public FileFormDataPart getFileFormDataPart() {
        return fileFormDataPart;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getHttpBodyType() {
        return httpBodyType;
    }

    public String getMethod() {
        return method;
    }

    public CountingFileRequestBody.ProgressPercentsListener getProgressFilePercentsListener() {
        return progressFilePercentsListener;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Map<String, String> getTextFormDataMap() {
        return textFormDataMap;
    }

    public String getUrl() {
        return url;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public static class Builder {

        String url;
        String method;
        Map<String, String> headers;
        String body;
        String httpBodyType;
        FileFormDataPart fileFormData;
        Map<String, String> textFormDataMap;
        /**
         * Read from TransportConfig each time a Builder is created, so changes to those static
         * defaults only reach builders made afterwards.
         */
        int connectTimeout = TransportConfig.HttpRequest.DEFAULT_CONNECT_TIMEOUT_MILLISECONDS;
        int writeTimeout = TransportConfig.HttpRequest.DEFAULT_WRITE_TIMEOUT_MILLISECONDS;
        int readTimeout = TransportConfig.HttpRequest.DEFAULT_READ_TIMEOUT_MILLISECONDS;
        CountingFileRequestBody.ProgressPercentsListener progressFilePercentsListener;

        public Builder(String url) {
            this.url = url;
            // Starting values; body() or fileFormDataPart() may replace the method later.
            this.method = "GET";
            this.httpBodyType = "REGULAR";
        }

        /**
         * The map is created on first use, so headers stays null until a header is added; a
         * repeated key overwrites the earlier value.
         */
        public Builder addHeader(Pair<String, String> header) {
            if (headers == null) headers = new HashMap<>();
            headers.put(header.first, header.second);
            return this;
        }

        public Builder addHeader(String key, String value) {
            if (headers == null) headers = new HashMap<>();
            headers.put(key, value);
            return this;
        }

        public Builder addTextFormData(String key, String value) {
            if (textFormDataMap == null) textFormDataMap = new HashMap<>();
            textFormDataMap.put(key, value);
            return this;
        }

        /**
         * Always sets POST, overriding any method chosen before.
         */
        public Builder body(String body) {
            return body(body, "POST");
        }

        /**
         * Sets the method together with the body; for example body(json, "PUT") followed by
         * fileFormDataPart(...) ends up as POST.
         */
        public Builder body(String body, String method) {
            this.body = body;
            this.method = method;
            return this;
        }

        public HttpRequest build() {
            // Only url is checked, and it is null only if the constructor received null.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequest(this);
        }

        /**
         * Holds a single file part, so a second call replaces the first; it forces POST, but a
         * later body() call can still change the method.
         */
        public Builder fileFormDataPart(String key, String fileName, String fileMimeType, File file) {
            fileFormData = new FileFormDataPart(key, fileName, fileMimeType, file);
            method = "POST";
            return this;
        }

        /**
         * Replaces the whole map with the caller's map and drops earlier addHeader entries; later
         * addHeader calls write into the caller's map.
         */
        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Does nothing when no header map exists yet.
         */
        public Builder removeHeader(String key) {
            if (headers != null) headers.remove(key);
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            // Zero is accepted; only negative values throw.
            if (timeout < 0) {
                throw new IllegalArgumentException("timeout can not be negative");
            }
            connectTimeout = timeout;
            return this;
        }

        public Builder setHttpBodyType(String httpBodyType) {
            this.httpBodyType = httpBodyType;
            return this;
        }

        public Builder setProgressFilePercentsListener(CountingFileRequestBody.ProgressPercentsListener progressFilePercentsListener) {
            this.progressFilePercentsListener = progressFilePercentsListener;
            return this;
        }

        public Builder setReadTimeout(int timeout) {
            if (timeout < 0) {
                throw new IllegalArgumentException("timeout can not be negative");
            }
            readTimeout = timeout;
            return this;
        }

        public Builder setWriteTimeout(int timeout) {
            if (timeout < 0) {
                throw new IllegalArgumentException("timeout can not be negative");
            }
            writeTimeout = timeout;
            return this;
        }

        /**
         * Replaces the form map rather than merging into it, just as headers() does.
         */
        public Builder textFormDataMap(Map<String, String> textFormDataMap) {
            this.textFormDataMap = textFormDataMap;
            return this;
        }
    }

    /**
     * The type is package-private, so code outside this package cannot name the part returned by
     * getFileFormDataPart.
     */
    static class FileFormDataPart {

        private String key;
        private String fileName;
        private String fileMimeType;
        private File file;

        public FileFormDataPart(String key, String fileName, String fileMimeType, File file) {
            this.key = key;
            this.fileName = fileName;
            this.fileMimeType = fileMimeType;
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public String getFileMimeType() {
            return fileMimeType;
        }

        public String getFileName() {
            return fileName;
        }

        public String getKey() {
            return key;
        }
    }
}
