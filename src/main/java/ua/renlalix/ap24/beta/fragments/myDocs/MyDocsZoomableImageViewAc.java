package ua.renlalix.ap24.beta.fragments.myDocs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.s;
import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.utils.ActivityHelper;

public class MyDocsZoomableImageViewAc extends s {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before any view is
        // inflated.
        ActivityHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_docs_image_view);
        d_2 options = new f_2().a(getResources().getDrawable(R.drawable.loading)).c(false).b(true).d(true).a(Bitmap.Config.ARGB_8888).a();
        // The image location comes from the "stringUriFile" intent extra.
        g_2.a().a(getIntent().getStringExtra("stringUriFile"), (ImageView) findViewById(R.id.imageView), options);
        g().f(true);
        g().d();
    }
}
