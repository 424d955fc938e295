package ua.renlalix.ap24.beta.modules.myDocs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import d.f.a.b.c_2;
import d.f.a.b.d_2;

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
        // Runs before super.onCreate, ahead of any layout inflation.
        DensityUtils.applyDensity(this);
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.my_docs_image_view);
        c_2.b_2 builder = new c_2.b_2();
        builder.c(getResources().getDrawable(DrawableRes.loading));
        builder.b(false);
        builder.a(true);
        builder.c(true);
        // ARGB_8888 stores four bytes per pixel, keeping full colour and alpha.
        builder.a(Bitmap.Config.ARGB_8888);
        c_2 options = builder.a();
        // The image location comes from the "stringUriFile" intent extra.
        d_2.f().a(getIntent().getStringExtra("stringUriFile"), ((ImageView) findViewById(ViewIds.imageView)), options);
        // The action bar may be absent; home navigation is enabled only when it exists.
        if (getActionBarCompat() != null) {
            getActionBarCompat().setHomeEnabled(true);
            getActionBarCompat().show();
        }

    }


}
