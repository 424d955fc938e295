/*
 * Menu screen for the communal section, with three rows, each opening a screen. The templates row
 * runs two requests in a fixed order: first the address templates, then the other templates. Each
 * result is stored as JSON text in the shared bundle field, under "resp1" and "resp2". Only the
 * second request's success handler opens BplanTemplatesFragment with that bundle. So the address
 * step must finish, or fail, before the screen opens. The map row opens SearchServiceFragment
 * directly.
 */
package ua.renlalix.ap24.beta.fragments.bplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanAddressesAR;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanOtherTemplatesAR;
import ua.renlalix.ap24.beta.fragments.s.d.ContentFragment;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class BplanRootFragment extends BaseFragment {
    /**
     * Back navigation pops the back stack through AppHelper and returns true to BaseFragment's
     * hook.
     */
    @Override
    public boolean customOnBackPressed() {
        AppHelper.popBackStack();
        return true;
    }

    /**
     * Shared by both request callbacks, so "resp1" and "resp2" land in one Bundle that is then
     * passed to BplanTemplatesFragment. The same instance is kept across clicks, so a later
     * response overwrites the earlier value under the same key.
     */
    final Bundle bundle = new Bundle();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the layout's root layout params are not applied
        // against any container.
        View v = inflater.inflate(R.layout.fragment_communal_menu, null);

        TextView sch = (TextView) v.findViewById(R.id.tvCommunalTempl);
        TextView rec = (TextView) v.findViewById(R.id.tvCommunalRec);
        TextView account = (TextView) v.findViewById(R.id.tvCommunalKiev);
        LinearLayout serv = (LinearLayout) v.findViewById(R.id.communalKiev);
        // This row opens ContentFragment with no arguments and a null animation type.
        serv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openScreen(getActivity(), ContentFragment.class, null, true, null);
            }
        });


        // All three menu labels share the robotoMedium typeface.
        sch.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        rec.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        account.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        // Starts the two-step chain that ends on the templates list. sendOtherTemplates is called
        // from every outcome of the first request.
        v.findViewById(R.id.llRestorePass).setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {

                                                                      RequestOperation ro = new RequestOperation(new BplanAddressesAR()) {
                                                                          @Override
                                                                          public boolean getPost() {
                                                                              return true;
                                                                          }

                                                                          @Override
                                                                          public void onPostOperation(ApiRequest[] requests, boolean isCanceled) {
                                                                              // Each RequestOperation here wraps a single request,
                                                                              // so only index 0 carries the response.
                                                                              String resp = requests[0].responce;
                                                                              try {
                                                                                  JSONObject respObj = new JSONObject(resp);
                                                                                  // Expects an array at response.data.data. If any
                                                                                  // level is missing, a JSONException is thrown and
                                                                                  // logged; the templates screen then shows no
                                                                                  // address templates.
                                                                                  JSONArray arrData = respObj.getJSONObject("response").getJSONObject("data").getJSONArray("data");
                                                                                  // A Bundle holds the array as a string.
                                                                                  // BplanTemplatesFragment turns it back into an array
                                                                                  // with new JSONArray.
                                                                                  bundle.putString("resp1", arrData.toString());
                                                                                  sendOtherTemplates();

                                                                              } catch (JSONException e) {
                                                                                  e.printStackTrace();
                                                                                  // On a parse failure an empty array is stored, so
                                                                                  // the templates screen still receives "resp1" and
                                                                                  // can build its list from the other templates alone.
                                                                                  bundle.putString("resp1", "[]");
                                                                                  sendOtherTemplates();
                                                                              }
                                                                          }

                                                                          @Override
                                                                          public boolean onResponceError(int code, String error) {
                                                                              // Other templates are loaded even if the address request fails
                                                                              sendOtherTemplates();
                                                                              // After starting the next request, error handling is
                                                                              // left to the superclass, and its result is
                                                                              // returned.
                                                                              return super.onResponceError(code, error);
                                                                          }
                                                                      };
                                                                      new ApiRequestTask(ro, fragmentEnvironment).execute();

                                                                  }
                                                              }
        );

        // The map row opens SearchServiceFragment with a slide animation and no arguments.
        v.findViewById(R.id.llMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openScreen(getActivity(), SearchServiceFragment.class, null, true, AnimationType.slide);
            }
        });


        return v;
    }

    /**
     * Second step of the chain. It is public and is called from all three paths of the address
     * request. Only a successful parse of response.data.data opens the templates screen. On a
     * JSONException the error is logged and navigation stays on this menu.
     */
    public void sendOtherTemplates() {
        RequestOperation ro = new RequestOperation(new BplanOtherTemplatesAR()) {
            @Override
            public boolean getPost() {
                return true;
            }

            @Override
            public void onPostOperation(ApiRequest[] requests, boolean isCanceled) {
                String resp = requests[0].responce;
                try {
                    JSONObject respObj = new JSONObject(resp);
                    JSONArray arrData = respObj.getJSONObject("response").getJSONObject("data").getJSONArray("data");
                    // "resp2" is added next to "resp1", and the whole bundle becomes the arguments
                    // of BplanTemplatesFragment.
                    bundle.putString("resp2", arrData.toString());
                    AppHelper.openScreen(getActivity(), BplanTemplatesFragment.class, bundle, true, AnimationType.slide);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        new ApiRequestTask(ro, fragmentEnvironment).execute();
    }


    @Override
    protected void setTitle(TextView tvTitle) {
        // This menu shares its title string with the two template screens.
        tvTitle.setText(getString(R.string.archive_communal));
    }
}
