/*
 * Full-screen viewer that loads one image, given as a URI string in the "stringUriFile" extra,
 * into the layout's ImageView through Universal Image Loader.
 */
package ua.renlalix.ap24.beta.modules.myDocs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ua.renlalix.ap24.beta.BaseActivity;
import ua.renlalix.ap24.beta.DrawableRes;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.utils.DensityUtils;

public class MyDocsZoomableImageViewAc extends BaseActivity {


    @Override
    protected int getLayoutRes() {
        return LayoutRes.my_docs_image_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DensityUtils.applyDensity(this);
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.my_docs_image_view);
        // Shows the loading drawable until the image arrives and caches files on disk but keeps
        // decoded bitmaps out of the memory cache. It also honours EXIF orientation and decodes at
        // ARGB_8888, four bytes per pixel.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(getResources().getDrawable(DrawableRes.loading));
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        DisplayImageOptions options = builder.build();
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("stringUriFile"), ((ImageView) findViewById(ViewIds.imageView)), options);
        // The home button and the bar are set up only when the activity has a compat action bar.
        if (getActionBarCompat() != null) {
            getActionBarCompat().setHomeEnabled(true);
            getActionBarCompat().show();
        }

    }


}
