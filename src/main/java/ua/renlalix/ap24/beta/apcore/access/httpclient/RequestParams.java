package ua.renlalix.ap24.beta.apcore.access.httpclient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Parts of a request beside its parameters.
 */
public class RequestParams {

    /**
     * An image to upload: read from the stream, scaled down to fit maxWidth x maxHeight and sent as
     * JPEG of the given quality.
     */
    public static class FileWrapper {
        public final InputStream inputStream;
        public final String fileName;
        public final String contentType;
        public final int maxWidth;
        public final int maxHeight;
        public final int quality;

        public FileWrapper(InputStream inputStream, String fileName, String contentType, int maxWidth, int maxHeight, int quality) {
            this.inputStream = inputStream;
            this.fileName = fileName != null ? fileName : "image.jpg";
            this.contentType = contentType != null ? contentType : "image/jpeg";
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.quality = quality;
        }

        /** The scaled JPEG bytes; the stream is read once and closed. */
        public byte[] getBytes() throws IOException {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) throw new IOException("not an image: " + fileName);
                float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
                if (scale < 1f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                return out.toByteArray();
            } finally {
                inputStream.close();
            }
        }
    }
}
