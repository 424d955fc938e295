/*
 * Shows one image, zoomable by its name, whose URI string comes from the "stringUriFile" intent
 * extra. Universal Image Loader loads it into imageView with a loading placeholder, caching on
 * disk but not in memory and honouring EXIF orientation.
 */
package ua.renlalix.ap24.beta.fragments.myDocs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.utils.ActivityHelper;

public class MyDocsZoomableImageViewAc extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it affects the views created
        // afterwards.
        ActivityHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_docs_image_view);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(getResources().getDrawable(R.drawable.loading)).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("stringUriFile"), (ImageView) findViewById(R.id.imageView), options);
        g().f(true);
        g().d();
    }
}
