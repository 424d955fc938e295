/*
 * Keeps the single TextView found under android.R.id.text1 after the base holder setup, so
 * KidsAdapter can set each row's label.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.adapters;

import android.view.View;
import android.widget.TextView;

import ua.renlalix.ap24.beta.apcore.adapters.ListHolder;

class KidsHolder extends ListHolder {

    public TextView name;

    @Override
    public void fillHolder(View convertView) {
        super.fillHolder(convertView);
        name = (TextView) convertView.findViewById(android.R.id.text1);
    }
}
