package ua.renlalix.ap24.beta.fragments.s.d;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanAddressesAR;

/**
 * The client's communal account: the addresses that biplan.getAddresses holds for them, one row
 * each with the address text.
 */
public class ContentFragment extends BaseFragment {

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ListView list = new ListView(getActivity());
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        RequestOperation ro = new RequestOperation(new BplanAddressesAR()) {
            @Override
            public boolean getPost() {
                return true;
            }

            @Override
            public void onPostOperation(ApiRequest[] requests, boolean isCanceled) {
                try {
                    JSONArray addresses = new JSONObject(requests[0].responce).getJSONObject("response").getJSONObject("data").getJSONArray("data");
                    for (int i = 0; i < addresses.length(); i++) {
                        adapter.add(addresses.getJSONObject(i).getJSONObject("address").optString("string"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        AppHelper.showMessage(getActivity(), R.string.error_happened);
                    }
                }
            }
        };
        new ApiRequestTask(ro, fragmentEnvironment).execute();
        return list;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText(getString(R.string.archive_communal));
    }
}
