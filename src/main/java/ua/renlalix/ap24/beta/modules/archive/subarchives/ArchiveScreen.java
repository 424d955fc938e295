package ua.renlalix.ap24.beta.modules.archive.subarchives;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.tickets.train.archive.ArchiveTrainTicketsFragment;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * The archive: the client's past payments, taxi rides and train tickets, each opening its own
 * archive.
 */
public class ArchiveScreen extends BaseFragment {

    private static final int[] TITLES = {R.string.pay_archive, R.string.archive_taxi_title, R.string.arch_title_train_tickets};
    private static final Class<?>[] SCREENS = {Biplan3ArchiveFragment.class, ArchiveTaxiFragment.class, ArchiveTrainTicketsFragment.class};

    @Override
    public int getToolbarTitleRes() {
        return R.string.archive;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        String[] titles = new String[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            titles[i] = inflater.getContext().getString(TITLES[i]);
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) ->
                Navigator.showFragment(getActivity(), SCREENS[position], null, true, Navigator.TransitionType.slide, false));
        return list;
    }
}
