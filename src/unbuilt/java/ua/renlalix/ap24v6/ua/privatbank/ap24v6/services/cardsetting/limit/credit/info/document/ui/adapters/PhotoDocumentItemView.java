/*
 * Row view for one attached car photo or document: it shows the file name and a type icon and
 * exposes a delete button. setFile stores the CarPhoto and rebinds at once. A null file leaves the
 * previous name and icon on screen. The layout is inflated in the constructor, and children are
 * read through an id cache.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.CarPhoto;

public final class PhotoDocumentItemView extends LinearLayout {

    private CarPhoto file;

    private HashMap viewCache;

    public PhotoDocumentItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.credit_limit_photo_view, this);
    }

    // Applies default arguments for the parameters whose bits are set in the mask.
    public PhotoDocumentItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces the attributes with null and bit 4 sets defStyleAttr to 0; mask 6 reduces
        // the call to (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void bindFile() {
        CarPhoto photo = this.file;
        if (photo != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ViewIds.tvFileName);
            appCompatTextView.setText(photo.getName());
            ((AppCompatImageView) findCachedView(ViewIds.ivType)).setImageResource(StringsKt.contains((CharSequence) photo.getPath(), (CharSequence) "pdf", false) ? R.drawable.ic_file_pdf_outline : R.drawable.ic_file_image_outline);
        }
    }

    // Looks up child views by id once and caches them.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final CarPhoto getFile() {
        return this.file;
    }

    public final void setFile(CarPhoto file) {
        // Rebinding here keeps the row in step with the file on every assignment.
        this.file = file;
        bindFile();
    }

    public final void setOnDeleteClickListener(OnClickListener onClickListener) {
        // A null listener is rejected; the listener is attached to the ivDelete icon only.
        Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
        ((AppCompatImageView) findCachedView(ViewIds.ivDelete)).setOnClickListener(onClickListener);
    }
}
