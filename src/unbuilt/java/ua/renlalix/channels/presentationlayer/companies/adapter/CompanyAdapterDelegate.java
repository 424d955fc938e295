/*
 * Renders company header rows in a RecyclerView through the adapter-delegates library and keeps
 * their time labels fresh. The delegate claims only CompanyHeader items and builds one
 * CompanyViewHolder per row, attaching the shared TimeUpdateHelper to the parent list each time it
 * does so. A full bind (no payloads) sets the logo, texts, styles and badge. It also sets the
 * click handler that asks the presenter to open the company, passing shared-element transition
 * names. Partial updates arrive as a ChangePayload whose type picks one narrower rebind, and the
 * helper's listener sends type 1 payloads so a tick refreshes only the time text.
 */
package ua.renlalix.channels.presentationlayer.companies.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;
import java.util.Map;

import sdk.channels.core.ChannelsCore;
import sdk.channels.core.R;
import sdk.channels.core.ui.chat.styling.TextStyler;
import sdk.channels.core.ui.companies.CompanyPresenter;

import ua.renlalix.channels.presentationlayer.channels.adapter.TimeUpdateHelper;
import ua.renlalix.channels.storage.database.company.Company;
import ua.renlalix.channels.storage.database.company.CompanyHeader;
import ua.renlalix.channels.storage.database.company.LoadState;
import ua.renlalix.channels.utils.CollectionUtils;
import ua.renlalix.channels.utils.ImageLoader;
import ua.renlalix.channels.utils.ListUtils;
import ua.renlalix.channels.utils.TimeFormatter;
import ua.renlalix.channels.utils.TransitionNames;

/**
 * Delegate for company header rows. Lifecycle events arriving in onStateChanged(LifecycleOwner, Lifecycle.Event) go to
 * timeUpdateHelper, which drives periodic time refreshes.
 */
public class CompanyAdapterDelegate extends AbsListItemAdapterDelegate<Company, Company, CompanyAdapterDelegate.CompanyViewHolder> implements LifecycleEventObserver {

    /**
     * Fixed at construction and handed to every view holder, where it selects which channel's
     * message text a row shows.
     */
    private String activeChannelId;
    private CompanyPresenter presenter;

    /**
     * One helper per delegate; it receives the lifecycle events forwarded by onStateChanged and
     * reports ranges whose time labels need refreshing.
     */
    private TimeUpdateHelper timeUpdateHelper = new TimeUpdateHelper();

    public CompanyAdapterDelegate(Activity activity, CompanyPresenter presenter, String activeChannelId) {
        this.activeChannelId = activeChannelId;
        this.presenter = presenter;
        // The listener fetches the adapter from the helper at call time and sends a type 1
        // payload, so onBindViewHolder routes the change to bindTime instead of a full rebind;
        // e.g. a callback of (0, 5) refreshes only the time text of rows 0 to 4.
        timeUpdateHelper.setListener((positionStart, itemCount) -> {
            timeUpdateHelper.getAdapter().notifyItemRangeChanged(positionStart, itemCount, new CompanyViewHolder.ChangePayload(1));
        });
    }

    @Override
    protected boolean isForViewType(Company item, List<Company> items, int position) {
        // Plain Company items return false here and are left to other delegates in the same
        // adapter.
        return item instanceof CompanyHeader;
    }

    @Override
    protected CompanyViewHolder onCreateViewHolder(ViewGroup parent) {
        // Runs for every new view holder, so the helper is attached to the same parent repeatedly
        // while the list inflates rows.
        timeUpdateHelper.attach(parent);
        return CompanyViewHolder.create(parent,activeChannelId);
    }

    @Override
    protected void onBindViewHolder(Company item, CompanyViewHolder viewHolder, List<Object> payloads) {
        // An empty payload list means a full rebind, which is also the only path that installs the
        // click listener.
        if (CollectionUtils.isEmpty(payloads)) {
            viewHolder.bind(viewHolder.itemView.getContext(), item, presenter);
        } else {
            // Only the first payload is examined; later ones in the same batch are dropped, and a
            // first payload of any other type leaves the row untouched.
            Object payload = ListUtils.getOrNull(payloads, 0);
            if (payload instanceof CompanyViewHolder.ChangePayload) {
                viewHolder.bindPayload((CompanyViewHolder.ChangePayload) payload, item);
            }
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        timeUpdateHelper.onStateChanged(lifecycleOwner, event);
    }

    /**
     * Looks up the row's views once in the constructor so binds only set content, and keeps the
     * channel id it was created with.
     */
    static class CompanyViewHolder extends RecyclerView.ViewHolder {

        private LoaderTextView nameView;
        private LoaderTextView subNameView;
        private LoaderTextView messageTextView;
        private LoaderTextView timeView;
        private TextView badgeView;
        private LoaderImageView logoView;
        private FrameLayout mainFrame;

        private String currentChannelId;

        static CompanyViewHolder create(ViewGroup parent, String activeChannelId) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.companies_row, parent, false);
            return new CompanyViewHolder(view, activeChannelId);
        }

        CompanyViewHolder (View itemView, String activeChannelId) {
            super(itemView);
            currentChannelId = activeChannelId;
            nameView = itemView.findViewById(R.id.tvName);
            subNameView = itemView.findViewById(R.id.tvSubName);
            messageTextView = itemView.findViewById(R.id.tvMessageText);
            timeView = itemView.findViewById(R.id.tvTime);
            badgeView = itemView.findViewById(R.id.tvBadge);
            logoView = itemView.findViewById(R.id.ivLogo);
            mainFrame = itemView.findViewById(R.id.flMain);
        }

        private String companyIdOf(Company company) {
            return company.getCompanyId();
        }

        private String nameOf(Company company) {
            return company.getName();
        }

        /**
         * Suffixes the id so the logo's transition name differs from the one the name view gets,
         * e.g. id "42" gives "421".
         */
        private String tagOf(Company company) {
            return companyIdOf(company) + "1";
        }

        /**
         * The result is forwarded as the last styling argument that bindCompany passes for every
         * styled text view.
         */
        private boolean isStatusZero(Company company) {
            return company.getStatus() == 0;
        }

        private boolean hasNoSubName(Company company) {
            return TextUtils.isEmpty(company.getSubName());
        }

        /**
         * Full bind order: icon first, then time, texts, styles and badge, then a fresh click
         * listener that captures this company.
         */
        void bind(Context context, Company company, CompanyPresenter presenter) {
            bindCompanyIcon(company);
            bindCompany(company, isStatusZero(company), hasNoSubName(company));

            // The lambda captures the company from this bind; payload rebinds don't replace it, so
            // a click opens whatever company the last full bind saw.
            mainFrame.setOnClickListener(v ->
                bindWithPresenter(company, presenter)
            );
        }

        private void bindWithPresenter(Company company, CompanyPresenter presenter) {
            // Views and tags are paired by position: the name view gets the company id, the
            // sub-name view gets the name and the logo gets the suffixed id. Reordering either
            // array changes which view each transition name lands on.
            View[] views = new View[]{nameView, subNameView, logoView};
            String[] viewTags = new String[]{ companyIdOf(company), nameOf(company), tagOf(company)};
            Map<View, String> transitionsMap = TransitionNames.createMap(views, viewTags);
            presenter.openCompany(company, transitionsMap, false);
        }

        void resetViews(LoadState loadState) {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout doesn't shift.
            badgeView.setVisibility(View.INVISIBLE);
            logoView.a();
            nameView.e();
            subNameView.e();
            messageTextView.e();
            timeView.e();
        }

        // Payload types: 1 - time, 2 - logo, 4 - texts and styles
        void bindPayload(ChangePayload payload, Company company) {
            // Types are compared exactly, not as bit flags: a combined value such as 6 matches no
            // case and nothing is rebound.
            switch (payload.getType()) {
                case 1:
                    bindTime(company);
                   break;
                case 2:
                    bindCompanyIcon(company);
                    break;
                case 4:
                    // Rebinding texts also refreshes the time, since bindCompany begins with
                    // bindTime.
                    bindCompany(company, isStatusZero(company), hasNoSubName(company));
                    break;
            }
        }

        private void bindCompanyIcon(Company company) {
            ImageLoader.load(logoView, company.getLogoUrl(),R.drawable.ic_logo_of_company_default);
        }

        private void bindCompany(Company company, boolean hasMessage, boolean noSubName) {
            bindTime(company);
            Context context = itemView.getContext();
            nameView.setText(company.getName());
            // An empty or null sub-name switches both this line and the message line to fixed
            // strings from the core resources instead of company data.
            subNameView.setText( noSubName ? ChannelsCore.getInstance().getString(R.string.welcome_message) : company.getSubName());
            messageTextView.setText(noSubName ? ChannelsCore.getInstance().getString(R.string.start_new_channel) : company.getMessageText(currentChannelId));
            // The two boolean flags differ per view, but all four views receive the same
            // status-zero value as their last argument, so a status change restyles the whole row
            // together.
            TextStyler.applyStyle(context, nameView, true, false, hasMessage);
            TextStyler.applyStyle(context, subNameView, true, false, hasMessage);
            TextStyler.applyStyle(context, messageTextView, false, true, hasMessage);
            TextStyler.applyStyle(context, timeView, true, true, hasMessage);
            // The badge gets the send status and the raw status directly, independent of the
            // styling flag.
            TextStyler.applyBadge(badgeView, company.getSendStatus(), company.getStatus());
        }

        private void bindTime(Company company) {
            // A time of 0 is treated as unset and shows an empty label rather than a formatted
            // zero.
            timeView.setText(company.getTime() != 0 ? TimeFormatter.format(company.getTime()) : "");
        }

        /**
         * Marker passed through notifyItemRangeChanged; its type selects the branch taken in
         * bindPayload.
         */
        static class ChangePayload {
            private int type;

            ChangePayload(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }
        }
    }
}
