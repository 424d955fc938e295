/*
 * Click handler for the edit-template screen. Variant 0 flips the favourite switch and updates the
 * favourite avatar and star icon to match. Any other variant reads the switch state and the edited
 * name and passes both to the view model's updateTemplate. The fragment binding is fetched and
 * null-checked again before each step, so a null binding skips that step instead of crashing.
 */
package ua.renlalix.ap24v6.services.templates.edit_template;

import android.text.Editable;
import android.view.View;

import kotlin.text.StringsKt;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.databinding.EditTemplateFragmentBinding;
import ua.renlalix.core.utils.ViewExtKt;

public final class EditTemplateClickListener implements View.OnClickListener {

    public final int variant;
    public final EditTemplateFragment fragment;

    public EditTemplateClickListener(EditTemplateFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Stays false when the binding is null, so a click with no binding treats the switch as
        // off and computes nowChecked as true.
        boolean wasChecked = false;
        EditTemplateFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                // Toggle the favourite state and its icon
                EditTemplateFragmentBinding binding = fragment.getBinding();
                if (binding != null && binding.favoriteSwitch.isChecked()) {
                    wasChecked = true;
                }
                boolean nowChecked = !wasChecked;
                EditTemplateFragmentBinding binding2 = fragment.getBinding();
                if (binding2 != null) {
                    binding2.favoriteSwitch.setChecked(nowChecked);
                }
                EditTemplateFragmentBinding binding3 = fragment.getBinding();
                if (binding3 != null) {
                    ViewExtKt.show(binding3.avatarFavorite, nowChecked);
                }
                EditTemplateFragmentBinding binding4 = fragment.getBinding();
                if (binding4 != null) {
                    // !wasChecked is nowChecked, so the selected star shows just when the switch
                    // has been turned on. For example, a switch that was off ends up checked, with
                    // the avatar shown and ic_star_circle_selected set.
                    binding4.favoriteIcon.setImageResource(!wasChecked ? R.drawable.ic_star_circle_selected : R.drawable.ic_star_circle);
                    return;
                }
                return;
            default:
                // Save the template with the trimmed single-line name
                EditTemplateViewModel viewModel = fragment.getViewModel();
                EditTemplateFragmentBinding stateBinding = fragment.getBinding();
                // With no binding, the template is saved as not favourite.
                boolean isChecked = stateBinding == null ? false : stateBinding.favoriteSwitch.isChecked();
                EditTemplateFragmentBinding nameBinding = fragment.getBinding();
                // Stays empty when the binding, the text or any step's result is null, so
                // updateTemplate then gets an empty name.
                String str = "";
                if (nameBinding != null) {
                    Editable editable = nameBinding.templateName.getText();
                    if (editable != null) {
                        String obj = editable.toString();
                        if (obj != null) {
                            String trimmed = StringsKt.trim((CharSequence) obj).toString();
                            if (trimmed != null) {
                                // Trimming comes first, then every newline is removed with nothing
                                // put in its place. For example, "  Rent\nflat " becomes
                                // "Rent\nflat" and then "Rentflat".
                                str = StringsKt.replace(trimmed, "\n", "", false);
                            }
                        }
                    }
                }
                viewModel.updateTemplate(isChecked, str);
                return;
        }
    }
}
