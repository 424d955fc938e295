/*
 * Lists receivers found by a search as rows of name, EGRPOU code and account. When setData is
 * given new results it replaces the whole content at once, and it warns the user with a toast if
 * none came back.
 */
package ua.renlalix.ap24.beta.fragments.bplan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.search.SearchPlainModel;

public class ReceiversArrayAdapter extends ArrayAdapter<SearchPlainModel.Data.Search>{

    public ReceiversArrayAdapter(Context context) {
        super(context, R.layout.item_comun_receiver);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new row is inflated on every call, so each row is filled from scratch and convertView
        // is not reused.
        convertView = inflater.inflate(R.layout.item_comun_receiver, parent, false);
        TextView  title        = (TextView)convertView.findViewById(R.id.item_comun_receiver_tv_title);
        TextView  egrpou       = (TextView)convertView.findViewById(R.id.item_comun_receiver_tv_egrpou);
        TextView  account      = (TextView)convertView.findViewById(R.id.item_comun_receiver_tv_rc);

        title.setText(getItem(position).name);
        egrpou.setText("ЕГРПОУ "+getItem(position).okpo);
        account.setText("Р/С "+getItem(position).account_text);
        return convertView;
    }

    public void setData(SearchPlainModel.Data.Search[] searchies){
        clear();
        for (SearchPlainModel.Data.Search s : searchies){
            add(s);
        }
        // The count is checked after the adapter has been cleared and refilled, so an empty result
        // array yields both the warning and an empty list.
        if (getCount() == 0){
            Toast.makeText(getContext(), AppHelper.getString(R.string.did_not_match_any_enterprise), Toast.LENGTH_LONG).show();
        }
        notifyDataSetChanged();
    }
}
