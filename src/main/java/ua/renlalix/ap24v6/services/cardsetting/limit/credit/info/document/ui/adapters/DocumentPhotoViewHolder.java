/*
 * Wraps one photo document item view as a RecyclerView row. It keeps the adapter that created it
 * and registers a delete-click listener on the view while the holder is built.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

public final class DocumentPhotoViewHolder extends RecyclerView.ViewHolder {
    public final PhotoDocumentAdapter owner;
    public final PhotoDocumentItemView documentView;

    public DocumentPhotoViewHolder(PhotoDocumentAdapter photoDocumentAdapter, PhotoDocumentItemView photoDocumentItemView) {
        super(photoDocumentItemView);
        this.owner = photoDocumentAdapter;
        this.documentView = photoDocumentItemView;
        // Set in the constructor, so each holder registers its delete listener once, not on every
        // bind.
        photoDocumentItemView.setOnDeleteClickListener(new com.amplifyframework.devmenu.a(this, 22));
    }

}
