/*
 * Renders list items that are ChannelGroup instances as channel rows and refreshes their time text
 * in place. The first created holder attaches a TimeUpdateHelper to the RecyclerView. The listener
 * set in the constructor turns each range the helper reports into notifyItemRangeChanged with a
 * TIME_BIND payload. onBindViewHolder does a full bind when no payload is given; otherwise it
 * routes the first payload to bindPayload, so a timer tick rewrites only timeView.
 */
package ua.renlalix.channels.presentationlayer.channels.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.elyeproj.loaderviewlibrary.LoaderTextView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

import lib.base.app.R;
import lib.base.app.ui.channels.ChannelClickListener;
import lib.base.app.ui.views.style.ChannelRowStyler;

import ua.renlalix.channels.storage.database.channel.Channel;
import ua.renlalix.channels.storage.database.channel.ChannelGroup;
import ua.renlalix.channels.utils.CollectionUtils;
import ua.renlalix.channels.utils.ListUtils;
import ua.renlalix.channels.utils.TimeFormatter;

public class ChannelsAdapterDelegate extends AbsListItemAdapterDelegate<Channel, Channel, ChannelsAdapterDelegate.ChannelViewHolder> implements LifecycleEventObserver {

    private ChannelClickListener clickListener;
    private String format;

    /**
     * Created once per delegate, so its adapter and layout manager come from the first
     * RecyclerView that creates a holder.
     */
    private TimeUpdateHelper timeUpdateHelper = new TimeUpdateHelper();

    public ChannelsAdapterDelegate(Activity activity, ChannelClickListener clickListener, String format) {
        this.format = format;
        this.clickListener = clickListener;

        // The second argument is an item count: TimeUpdateHelper passes last minus first plus one.
        // The payload limits the rebind to the time text.
        timeUpdateHelper.setListener((firstPosition, lastPosition) ->
                timeUpdateHelper.getAdapter().notifyItemRangeChanged(firstPosition, lastPosition,
                        new ChannelViewHolder.ChangePayload(ChannelViewHolder.ChangePayload.TIME_BIND)));
    }

    @Override
    protected boolean isForViewType(Channel item, List<Channel> items, int position) {
        // Any other item, including a Channel that is not a ChannelGroup, is left to the adapter's
        // other delegates.
        return item instanceof ChannelGroup;
    }

    @Override
    protected ChannelViewHolder onCreateViewHolder(ViewGroup parent) {
        // attach keeps only the first RecyclerView it sees, so later calls do nothing. It must run
        // before the first tick, because the listener reads the adapter from the helper.
        timeUpdateHelper.attach(parent);
        return ChannelViewHolder.create(parent, format);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        timeUpdateHelper.a(source, event);
    }

    @Override
    protected void onBindViewHolder(Channel item, ChannelViewHolder holder, List<Object> payloads) {
        // An empty payload list means a full rebind, which also sets the click listener again for
        // the new item.
        if (CollectionUtils.isEmpty(payloads)) {
            holder.bind(holder.itemView.getContext(), item, clickListener);
        } else {
            // Only the first payload is used, and a payload of any other type leaves the row as it
            // was.
            Object payload = ListUtils.getOrNull(payloads, 0);
            if (payload instanceof ChannelsAdapterDelegate.ChannelViewHolder.ChangePayload) {
                holder.bindPayload((ChannelViewHolder.ChangePayload) payload, item);
            }
        }
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        private String format;
        private LoaderTextView nameView;
        private LoaderTextView subNameView;
        private LoaderTextView timeView;
        private TextView badgeView;
        private FrameLayout rowLayout;

        ChannelViewHolder(View itemView, String format) {
            super(itemView);
            this.format = format;
            nameView = itemView.findViewById(R.id.tvName);
            subNameView = itemView.findViewById(R.id.tvSubName);
            timeView = itemView.findViewById(R.id.tvTime);
            badgeView = itemView.findViewById(R.id.tvBadge);
            rowLayout = itemView.findViewById(R.id.flMain);
        }

        /**
         * Inflates channels_row without attaching it, because RecyclerView adds the row itself.
         */
        static ChannelViewHolder create(ViewGroup parent, String format) {
            return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channels_row, parent, false), format);
        }

        private void bindChannel(Channel channel) {
            Context context = itemView.getContext();
            nameView.setText(channel.getName());
            subNameView.setText(channel.getSubName(format));
            bindTime(channel);
            // A channel state of 0 styles the name, sub-name and time as loading.
            boolean isLoading = channel.getState() == 0;
            ChannelRowStyler.applyStyle(context, nameView, true, false, isLoading);
            ChannelRowStyler.applyStyle(context, subNameView, false, true, isLoading);
            ChannelRowStyler.applyStyle(context, timeView, true, true, isLoading);

            // The badge style depends on both the send status and the state.
            ChannelRowStyler.applyStyle(badgeView, channel.getSendStatus(), channel.getState());

        }

        private void bindTime(Channel channel) {
            timeView.setText(TimeFormatter.format(channel.getTime()));
        }

        void bind(Context context, Channel channel, ChannelClickListener clickListener) {
            // Set on every full bind so that a reused row reports the channel now bound to it, not
            // the previous one.
            rowLayout.setOnClickListener(view -> clickListener.onChannelClick(channel));
            bindChannel(channel);
        }

        void bindPayload(ChangePayload payload, Channel channel) {
            // Types other than TIME_BIND and CHANNEL_BIND do nothing.
            if (payload.getType() == ChannelViewHolder.ChangePayload.TIME_BIND) {
                bindTime(channel);
            } else if (payload.getType() == ChannelViewHolder.ChangePayload.CHANNEL_BIND) {
                bindChannel(channel);
            }
        }

        void recycle() {
            badgeView.setVisibility(View.INVISIBLE);
            nameView.e();
            subNameView.e();
            timeView.e();
        }

        /**
         * TIME_BIND rebinds only the time text. CHANNEL_BIND rebinds the name, sub-name, time and
         * styles without changing the click listener.
         */
        static class ChangePayload {
            static final int TIME_BIND = 1;
            static final int CHANNEL_BIND = 2;

            ChangePayload(int type) {
                this.type = type;
            }

            int type;

            public int getType() {
                return type;
            }
        }


    }
}
