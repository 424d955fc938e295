/*
 * Grid of services that shows the list passed in the "list" argument or, when that is missing or
 * empty, the full list from ServicesManager. Back walks one level up the service tree.
 */
package ua.renlalix.ap24.beta.fragments;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.utils.ServicesManager;

public class AllServicesFragment extends ServicesGridFragment {

    @Override
    public int getElementCount() {
        return getResources().getInteger(R.integer.all_service_fragment_count_element);
    }

    @Override
    public void initItems() {

        Bundle b = getArguments();
        ArrayList l = (ArrayList) b.getSerializable("list");

        if (l != null && l.size() != 0) {
            items = new ArrayList();
            items.addAll(l);
        } else {
            items = ServicesManager.getInstance().getServices();
        }

    }

    @Override
    protected boolean customOnBackPressed()
    {
        Bundle bundle = new Bundle();
        try {
            // Goes up one level: the first item's grandparent supplies the sibling list that
            // contains the current parent. Any null link throws, and the method returns false
            // without navigating.
            bundle.putSerializable("list", items.get(0).getParent().getParent().getChildren());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
        bundle.putBoolean("child", false);
        AppHelper.openFragment(getActivity(), AllServicesFragment.class, bundle);
        return true;
    }

    @Override
    protected void setTitle(TextView titleTextView) {
        // Titled by the first item's parent, or by more_services when the list is empty or at the
        // top level.
        if(items.size() > 0 && items.get(0).getParent() != null) {
            titleTextView.setText(items.get(0).getParent().getTitle());
        } else {
            titleTextView.setText(fragmentEnvironment.getString(R.string.more_services));
        }
    }
}
