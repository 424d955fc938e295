/*
 * Lists the user's templates in an expandable list. The list is built by BplanParserUtils from the
 * "resp1" and "resp2" JSON array strings that BplanRootFragment collected. A tap fetches that
 * template's info and opens BplanTemplateDetFragment with response.data. A long press asks for
 * confirmation, sends the remove request, then drops the template from its group in the adapter
 * and refreshes the list.
 */
package ua.renlalix.ap24.beta.fragments.bplan;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.apcore.dialogs.ConfirmDialog;
import ua.renlalix.ap24.beta.apcore.dialogs.DialogCallback;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.bplan.adapters.TemplateGroupAdapter;
import ua.renlalix.ap24.beta.fragments.bplan.helpers.TemplatesMenu;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanGetTemplateInfoAR;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanRemoveTemplateAR;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.templates.TemplateModel;
import ua.renlalix.ap24.beta.fragments.bplan.utils.BplanParserUtils;

public class BplanTemplatesFragment extends BaseFragment {
    /**
     * Kept as a field so the delete callback can reach the group it removes from after the request
     * returns.
     */
    TemplateGroupAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.bplan_templatess, null);
        ExpandableListView listView = (ExpandableListView) v.findViewById(R.id.listTempl);
        // A null indicator hides the default expand/collapse arrow on group rows.
        listView.setGroupIndicator(null);
        String resp1 = getArguments().getString("resp1");
        String resp2 = getArguments().getString("resp2");
        try {
            // If either argument is not a valid JSON array, the JSONException skips all list
            // setup, including click handlers, and shows failed_to_get_data.
            adapter = BplanParserUtils.getTemplatesCommonAdapter(new JSONArray(resp1), new JSONArray(resp2));
            listView.setAdapter(adapter);
            int countGroup = adapter.getGroupCount();
            // Expands every group by index i - 1. With 3 groups it expands 0, 1 and 2.
            for (int i = 1; i <= countGroup; i++) {
                listView.expandGroup(i - 1);
            }
            adapter.setOnClickTemplate(new TemplateGroupAdapter.OnClickTemplate() {
                @Override
                public void onClickTemplate(final TemplateModel model) {
                    RequestOperation ro = new RequestOperation(new BplanGetTemplateInfoAR(model.getTemplateId())) {
                        @Override
                        public boolean getPost() {
                            return true;
                        }

                        @Override
                        public void onPostOperation(ApiRequest[] requests, boolean isCanceled) {
                            String responce = requests[0].responce;
                            try {
                                JSONObject resp = new JSONObject(responce);
                                // Only response.data is passed on. The detail screen reads
                                // account, date, date_pay, amount and templateId from it.
                                JSONObject data = resp.getJSONObject("response").getJSONObject("data");
                                Bundle bundle = new Bundle();
                                bundle.putString("resp", data.toString());
                                AppHelper.openScreen(getActivity(), BplanTemplateDetFragment.class, bundle, true, AnimationType.slide);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    new ApiRequestTask(ro, getActivity()).execute();
                }

                @Override
                public void onLongClickTemplate(final TemplateModel model, final int groupPosition) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    // The remove request runs only from the dialog's confirm callback. Cancelling
                    // does nothing.
                    ConfirmDialog fragmentById = new ConfirmDialog(new DialogCallback() {
                        @Override
                        public void onPostOperation() {

                            // Removal needs both the template id and the address id of the pressed
                            // template.
                            RequestOperation ro = new RequestOperation(new BplanRemoveTemplateAR(model.getTemplateId(), model.getAddressID())) {
                                @Override
                                public boolean getPost() {
                                    return true;
                                }

                                @Override
                                public void onPostOperation(ApiRequest[] requests, boolean isCanceled) {
                                    String request = requests[0].responce;
                                    // The group is looked up by the position captured at
                                    // long-press time, when the response arrives.
                                    TemplatesMenu curMenu = (TemplatesMenu) adapter.getGroup(groupPosition);
                                    ArrayList<TemplateModel> templates = curMenu.getGroupTemplates();
                                    Iterator<TemplateModel> iterator = templates.iterator();
                                    // Removes only the first template with a matching id. The
                                    // break stops the loop, so a later entry with the same id
                                    // stays.
                                    while (iterator.hasNext()) {
                                        TemplateModel next = iterator.next();
                                        if (model.getTemplateId().equals(next.getTemplateId())) {
                                            iterator.remove();
                                            break;
                                        }
                                    }
                                    // The edited list is written back to the group, and the
                                    // adapter is told to redraw.
                                    curMenu.setGroupTemplates(templates);
                                    adapter.notifyDataSetChanged();

                                    AppHelper.showMessage(getActivity(), R.string.template_deleted_successfully);
                                }
                            };
                            new ApiRequestTask(ro, getActivity()).execute();


                        }

                        @Override
                        public void onPostCancelOperation() {

                        }
                    }, AppHelper.getText(R.string.do_you_want_to_delete_template), false);
                    // The dialog is shown through a new transaction with an empty tag.
                    fragmentById.show(ft, "");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelper.showMessage(getActivity(), getActivity().getString(R.string.failed_to_get_data));
        }
        return v;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText(getString(R.string.archive_communal));
    }
}
