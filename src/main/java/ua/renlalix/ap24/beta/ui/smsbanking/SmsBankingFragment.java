package ua.renlalix.ap24.beta.ui.smsbanking;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * SMS banking: a command to the bank sent as an SMS from the phone's messaging app, for use
 * without the internet.
 */
public class SmsBankingFragment extends BaseFragment {

    @Override
    public int getToolbarTitleRes() {
        return R.string.sms_banking_title;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        final EditText command = new EditText(inflater.getContext());
        command.setHint(R.string.sms_banking_command_hint);
        root.addView(command, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button send = new Button(inflater.getContext());
        send.setText(R.string.sms_banking_send);
        send.setOnClickListener(v -> {
            Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            sms.putExtra("sms_body", command.getText().toString());
            if (sms.resolveActivity(v.getContext().getPackageManager()) != null) startActivity(sms);
        });
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
