/*
 * Caches the icon and text views of one row; the text id comes from the dynamic.components R
 * class.
 */
package ua.renlalix.ap24v6.services.home.digitalcards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon = (ImageView) itemView.findViewById(R.id.ivIcon);

    public final TextView text = (TextView) itemView.findViewById(dynamic.components.R.id.tvText);

    public IconTextViewHolder(View view) {
        super(view);
    }
}
