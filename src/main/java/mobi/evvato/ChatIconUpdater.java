package mobi.evvato;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Shows the new chat picture in the title. */
class ChatIconUpdater implements Runnable {

    final AcChat screen;
    final byte[] bytes;
    final BitmapFactory.Options options;

    ChatIconUpdater(AcChat screen, byte[] bytes, BitmapFactory.Options options) {
        this.screen = screen;
        this.bytes = bytes;
        this.options = options;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap != null) {
            ((ImageView) screen.findViewById(ResId.chat_info_icon)).setImageBitmap(bitmap);
        }
    }
}
