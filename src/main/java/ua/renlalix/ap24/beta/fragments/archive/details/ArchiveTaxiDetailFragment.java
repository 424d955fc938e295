package ua.renlalix.ap24.beta.fragments.archive.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.taxi.model.TaxiHistoryModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * Details of one archived order (a taxi trip): the order passed as EXTRA_MODEL, one line per
 * known value - route, city, date and time, price, "In progress" while pending, the rider's phone
 * and the drivers' names and numbers.
 */
public class ArchiveTaxiDetailFragment extends BaseFragment {

    public static final String EXTRA_MODEL = "extra_model";

    @Override
    public int getToolbarSubTitleRes() {
        return R.string.arch_title_taxi;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        scroll.addView(content);

        Bundle args = getArguments();
        Serializable model = args == null ? null : args.getSerializable(EXTRA_MODEL);
        if (model instanceof TaxiHistoryModel) {
            TaxiHistoryModel trip = (TaxiHistoryModel) model;
            addLine(content, trip.getRoute());
            addLine(content, trip.getCityName());
            addLine(content, join(trip.getDate(), trip.getTime()));
            addLine(content, join(trip.getPriceWithAddCost(), trip.getCcy()));
            if ("p".equals(trip.getStatus())) addLine(content, getString(R.string.in_progress));
            addLine(content, trip.getUserPhone());
            addLines(content, trip.getNames());
            addLines(content, trip.getNumbers());
        }
        return scroll;
    }

    private static void addLines(LinearLayout content, List<String> values) {
        if (values == null) return;
        for (String value : values) addLine(content, value);
    }

    private static void addLine(LinearLayout content, String value) {
        if (value == null || value.trim().isEmpty()) return;
        TextView line = new TextView(content.getContext());
        line.setText(value);
        line.setPadding(0, 0, 0, (int) (8 * content.getResources().getDisplayMetrics().density));
        content.addView(line);
    }

    private static String join(String first, String second) {
        if (first == null || first.isEmpty()) return second;
        if (second == null || second.isEmpty()) return first;
        return first + " " + second;
    }
}
