/*
 * Long-click handler that copies a template field through the fragment's copyToClipboard. Variant
 * 0 copies the options' phone, and any other variant copies the number of the options' cardB.
 */
package ua.renlalix.ap24v6.services.templates.edit_template;

import android.view.View;

import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber;
import ua.renlalix.ap24v6.services.templates.models.Options;
import ua.renlalix.ap24v6.services.templates.models.Template;

public final class EditTemplateLongClickListener implements View.OnLongClickListener {

    public final int variant;
    public final EditTemplateFragment fragment;
    public final Template template;

    public EditTemplateLongClickListener(EditTemplateFragment fragment, Template template, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.template = template;
    }

    @Override
    public final boolean onLongClick(View view) {
        EditTemplateFragment fragment = this.fragment;
        String str = null;
        Template template = this.template;
        switch (variant) {
            case 0:
                // With no options, null is passed to copyToClipboard.
                Options options = template.getOptions();
                if (options != null) {
                    str = options.getPhone();
                } else {
                    str = null;
                }
                fragment.copyToClipboard(str);
                break;
            default:
                Options options2 = template.getOptions();
                CardIdAndNumber cardB;
                // Either a missing options object or a missing cardB leaves str null, and null is
                // then what gets copied.
                if (!(options2 == null || (cardB = options2.getCardB()) == null)) {
                    str = cardB.getNumber();
                }
                fragment.copyToClipboard(str);
                break;
        }
        // Returning true marks the long click as handled in both branches.
        return true;
    }
}
