/*
 * Info menu screen with entries for the map, chat, calling the bank, SMS banking and several
 * emergency phone numbers, plus an unread-message counter. onCreateView reads the "unAuth"
 * argument, styles the labels, wires the entries to click handlers and starts a sync. While the
 * fragment is resumed, sync and chat-list events on the bus refresh the counter. Back depends on
 * how the screen was opened: from the splash flow it restarts the splash screen; otherwise an
 * authorized user is sent to a fresh slider task.
 */
package ua.renlalix.ap24.beta.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mobi.evvato.AcDrawer;
import mobi.evvato.Anims;
import mobi.evvato.App;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Bus.BusEvent;
import mobi.evvato.events.ChatListChangedEvent;
import mobi.evvato.events.SyncStateEvent;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.AcSliderP24;
import ua.renlalix.ap24.beta.SplashActivity;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.callbank.CallToBankFragment;
import ua.renlalix.ap24.beta.fragments.mapv2.MapV2Activity;
import ua.renlalix.ap24.beta.ui.smsbanking.SmsBankingFragment;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class InfoRootFragment extends BaseFragment implements View.OnClickListener, Bus.Subscriber {

    /**
     * Set from the "unAuth" argument in onCreateView and read later by back handling.
     */
    private boolean unAuthorized;
    /**
     * Carries the unAuth flag on to SMS banking.
     */
    private Bundle authArgs;

    private TextView unreadMsgView;

    @Override
    protected boolean customOnBackPressed()
    {
        // Resets the stored first slider position to 0 on every back press, before either branch
        // below.
        pref.edit().putInt("setFirstSliderPosition", 0).apply();

        // Opened from the splash flow: restart SplashActivity in a new task that replaces the
        // current one, and report back as handled.
        if (getArguments().getBoolean("splash", false)) {
            Intent intent = new Intent(getActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return true;
        }

        // Otherwise an authorized user gets AcSliderP24 in a cleared task with clearStack set;
        // false is returned either way, unauthorized users included.
        if (!unAuthorized) {
            Intent intent = new Intent(getActivity(), AcSliderP24.class);
            intent.putExtra("clearStack", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        return false;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // One ACTION_VIEW intent is shared by the phone entries, and each entry sets its own tel:
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        switch (id) {
            case R.id.llMap:
                // The map opens as its own activity rather than as a fragment.
                startActivity(new Intent(getActivity(), MapV2Activity.class));
                break;

            case R.id.llChat:
                // Authorized users open the in-app drawer with a flag marking the origin and a
                // slide transition; others get an external chat page in a browser.
                if (App.isAuthorized()) {
                    Intent intentDrawer = new Intent(getActivity(), AcDrawer.class);
                    intentDrawer.putExtra("fromInfoRootFragment", true);

                    getActivity().startActivity(intentDrawer);
                    getActivity().overridePendingTransition(Anims.translate_right_in, Anims.translate_left_out);
                } else {
                    Intent chatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://static.siteheart.com/widget/sh/3/html/popup.html?sh_mode=chatpopup&widget_id=YOUR_WIDGET_ID&ent_id=YOUR_ENT_ID&template=green&_t=1438598829009563"));
                    getActivity().startActivity(chatIntent);
                }
                break;

            case R.id.call_to_bank_layout:
                // Call-to-bank gets no arguments, while SMS banking gets authArgs.
                AppHelper.openFragment(getActivity(), CallToBankFragment.class, null, true, AnimationType.slide);
                break;

            case R.id.smsBanking:
                AppHelper.openFragment(getActivity(), SmsBankingFragment.class, authArgs, true, AnimationType.slide);
                break;

            case R.id.llFirefighters:
                // Each emergency entry hands a fixed tel: URI to the system through the shared
                // intent.
                intent.setData(Uri.parse("tel:101"));
                startActivity(intent);
                break;

            case R.id.llPolice:
                intent.setData(Uri.parse("tel:102"));
                startActivity(intent);
                break;

            case R.id.llAmbulance:
                intent.setData(Uri.parse("tel:103"));
                startActivity(intent);
                break;

            case R.id.llSalvation:
                intent.setData(Uri.parse("tel:112"));
                startActivity(intent);
                break;

            case R.id.llGasService:
                intent.setData(Uri.parse("tel:104"));
                startActivity(intent);
                break;
        }


    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View msg = inflater.inflate(R.layout.fragment_info_menu, null);
        unreadMsgView = (TextView) msg.findViewById(R.id.tvUnreadMsg);

        // A missing argument means authorized; getArguments must not be null here.
        unAuthorized = getArguments().getBoolean("unAuth", false);
        authArgs = new Bundle();
        authArgs.putBoolean("unAuth", unAuthorized);

        ((TextView) msg.findViewById(R.id.tvMap)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        ((TextView) msg.findViewById(R.id.tvChat)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        ((TextView) msg.findViewById(R.id.smsBankingTV)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));

        ((TextView) msg.findViewById(R.id.tvRestorePass)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        ((TextView) msg.findViewById(R.id.tvFirefighters)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        ((TextView) msg.findViewById(R.id.tvPolice)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        ((TextView) msg.findViewById(R.id.tvAmbulance)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        ((TextView) msg.findViewById(R.id.tvSalvation)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
        ((TextView) msg.findViewById(R.id.tvGasService)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));

        // All entries start on this fragment's onClick.
        msg.findViewById(R.id.llMap).setOnClickListener(this);
        msg.findViewById(R.id.call_to_bank_layout).setOnClickListener(this);
        msg.findViewById(R.id.smsBanking).setOnClickListener(this);
        msg.findViewById(R.id.llChat).setOnClickListener(this);
        msg.findViewById(R.id.llFirefighters).setOnClickListener(this);
        msg.findViewById(R.id.llPolice).setOnClickListener(this);
        msg.findViewById(R.id.llAmbulance).setOnClickListener(this);
        msg.findViewById(R.id.llSalvation).setOnClickListener(this);
        msg.findViewById(R.id.llGasService).setOnClickListener(this);

        // A view keeps only its last click listener, so chat taps go to ChatClickListener from
        // here on.
        msg.findViewById(R.id.llChat).setOnClickListener(new ChatClickListener(this));

        // Starts a sync; sync state events received while resumed refresh the unread counter.
        App.sync();

        return msg;
    }

    @Override
    public void onEvent(final BusEvent event){
        // Only sync and chat-list changes touch the counter; other events are ignored.
        if(event instanceof SyncStateEvent || event instanceof ChatListChangedEvent)  {
            AppHelper.updateUnreadCounter(getActivity(), unreadMsgView);
        }
    }

    @Override
    public void onPause() {
        // Unsubscribed while paused, so the counter is refreshed on resume instead.
        Bus.getInstance().unsubscribe(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bus.getInstance().subscribe(this, ChatListChangedEvent.class.getSimpleName());
        Bus.getInstance().subscribe(this, SyncStateEvent.class.getSimpleName());
        // Refreshes right away to cover changes missed while paused.
        AppHelper.updateUnreadCounter(getActivity(), unreadMsgView);
    }

    @Override
    protected void setTitle(TextView titleTextView) {
        titleTextView.setText(getString(R.string.info_str));
    }
}
