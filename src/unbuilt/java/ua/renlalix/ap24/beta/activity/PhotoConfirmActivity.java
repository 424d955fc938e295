/*
 * Screen that applies the light theme and the shared activity setup, then shows a
 * PushPhotoFragment in the photo container.
 */
package ua.renlalix.ap24.beta.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.PushPhotoFragment;
import ua.renlalix.ap24.beta.utils.ActivitySetup;

public class PhotoConfirmActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.P24Light);
        ActivitySetup.apply(this);
        AppHelper.initActivity(this);
        setContentView(R.layout.ap24_dialog_push_photo);
        PushPhotoFragment fragment = new PushPhotoFragment();
        // Added only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.llPhotoFragmentContainer, fragment).commit();
    }
}
