package ua.renlalix.ap24.beta.redirect;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import dynamic.components.properties.clickable.ClickableModel;
import dynamic.components.properties.clickable.Redirector;
import ua.renlalix.ap24.beta.utils.LinkUtils;

/**
 * Carries out the redirect clicks of dynamic screens shown in an activity of the older part: the
 * service the action names opens with the action's payload, and a link opens in the browser.
 */
public class FragmentRedirector implements Redirector {

    private final FragmentActivity host;

    public FragmentRedirector(FragmentActivity host) {
        this.host = host;
    }

    @Override
    public void redirect(ClickableModel.Action action) {
        if (action == null) return;
        String payload = action.getPayload() != null ? action.getPayload().toString() : null;
        if (LinkUtils.openService(host, action.getId(), payload)) return;
        if (action.getUrl() != null && !action.getUrl().isEmpty()) {
            host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl())));
        }
    }
}
