package ua.renlalix.ap24.beta.fragments.flags;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import ua.renlalix.ap24.R;

/**
 * Shares the flag's picture through the apps that take images; the share button stays off until
 * the screen shows again.
 */
class FlagClickListener implements View.OnClickListener {

    private final FlagFragment activity;

    FlagClickListener(FlagFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.image)).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "flag", null);
        if (path == null) return;
        v.setClickable(false);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        activity.startActivity(Intent.createChooser(share, null));
    }
}
