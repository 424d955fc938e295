/*
 * Binds the edit_template_fragment layout, a RelativeLayout holding a template-name field, a save
 * button, card, receiver, placeholder and favorite sections. bind looks up sixteen children by id
 * in a fixed order and stops at the first one that is absent. It then passes fifteen of them, plus
 * the root twice, to the constructor, which stores them in public final fields. Both inflate
 * methods end in bind, so a binding from either path has been checked the same way.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;

/**
 * Field names differ from the layout ids: saveButton holds bSave, templateName holds
 * etTemplateName, avatar holds ivAva, cardLayout holds rlCard, and so on down to receiverText
 * holding tvReceiver.
 */
public final class EditTemplateFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final RelativeLayout cardLayout;

    public final TextView cardText;

    public final AppCompatImageView cardType;

    public final TextView cardTitleText;

    public final AppCompatImageView avatar;

    public final AppCompatImageView avatarFavorite;

    public final AppCompatImageView favoriteIcon;

    public final RelativeLayout favoriteLayout;

    public final SwitchCompat favoriteSwitch;

    public final AppCompatImageView placeholderIcon;

    public final RelativeLayout placeholderLayout;

    public final TextInputLayout templateNameLayout;

    public final AppCompatEditText templateName;

    public final RelativeLayout receiverLayout;

    public final TextView receiverText;

    /**
     * rootLayoutAlias refers to the same RelativeLayout object as rootView; bind derives it from
     * the root rather than from a child lookup.
     */
    public final RelativeLayout rootLayoutAlias;

    public final BottomButtonView saveButton;

    /**
     * The parameter order groups views by type, which is not the order the fields are declared in.
     * Callers must pass arguments in this order, as bind does, or views of the same type land in
     * the wrong fields.
     */
    public EditTemplateFragmentBinding(RelativeLayout rootView, BottomButtonView saveButton,
                                        AppCompatEditText templateName, AppCompatImageView avatar,
                                        AppCompatImageView avatarFavorite, AppCompatImageView cardType,
                                        AppCompatImageView favoriteIcon, AppCompatImageView placeholderIcon,
                                        RelativeLayout cardLayout, RelativeLayout favoriteLayout,
                                        RelativeLayout placeholderLayout, RelativeLayout receiverLayout,
                                        RelativeLayout rootLayoutAlias, SwitchCompat favoriteSwitch,
                                        TextInputLayout templateNameLayout, TextView cardText,
                                        TextView cardTitleText, TextView receiverText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.templateName = templateName;
        this.avatar = avatar;
        this.avatarFavorite = avatarFavorite;
        this.cardType = cardType;
        this.favoriteIcon = favoriteIcon;
        this.placeholderIcon = placeholderIcon;
        this.cardLayout = cardLayout;
        this.favoriteLayout = favoriteLayout;
        this.placeholderLayout = placeholderLayout;
        this.receiverLayout = receiverLayout;
        this.rootLayoutAlias = rootLayoutAlias;
        this.favoriteSwitch = favoriteSwitch;
        this.templateNameLayout = templateNameLayout;
        this.cardText = cardText;
        this.cardTitleText = cardTitleText;
        this.receiverText = receiverText;
    }

    @NonNull
    public static EditTemplateFragmentBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id in id, so a failure leaves the missing view's id there.
        // For example, if every view up to rlReceiver is found but switchFavorite is not, id holds
        // R.id.switchFavorite when control leaves the labeled block.
        int id = R.id.bSave;
        missingId: {
        BottomButtonView bSave = ViewBindings.findChildViewById(rootView, id);
        if (bSave == null) {
            break missingId;
        }
        id = R.id.etTemplateName;

        AppCompatEditText etTemplateName = ViewBindings.findChildViewById(rootView, id);
        if (etTemplateName == null) {
            break missingId;
        }
        id = R.id.ivAva;

        AppCompatImageView ivAva = ViewBindings.findChildViewById(rootView, id);
        if (ivAva == null) {
            break missingId;
        }
        id = R.id.ivAvaFavorite;

        AppCompatImageView ivAvaFavorite = ViewBindings.findChildViewById(rootView, id);
        if (ivAvaFavorite == null) {
            break missingId;
        }
        id = R.id.ivCardType;

        AppCompatImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
        if (ivCardType == null) {
            break missingId;
        }
        id = R.id.ivFavorite;

        AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
        if (ivFavorite == null) {
            break missingId;
        }
        id = R.id.ivPlaceholder;

        AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (ivPlaceholder == null) {
            break missingId;
        }
        id = R.id.rlCard;

        RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
        if (rlCard == null) {
            break missingId;
        }
        id = R.id.rlFavorite;

        RelativeLayout rlFavorite = ViewBindings.findChildViewById(rootView, id);
        if (rlFavorite == null) {
            break missingId;
        }
        id = R.id.rlPlaceholder;

        RelativeLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (rlPlaceholder == null) {
            break missingId;
        }
        id = R.id.rlReceiver;

        RelativeLayout rlReceiver = ViewBindings.findChildViewById(rootView, id);
        if (rlReceiver == null) {
            break missingId;
        }

        // The root is reused here rather than looked up, so this step cannot fail and does not
        // change id.
        RelativeLayout rootLayoutAlias = (RelativeLayout) rootView;

        id = R.id.switchFavorite;

        SwitchCompat switchFavorite = ViewBindings.findChildViewById(rootView, id);
        if (switchFavorite == null) {
            break missingId;
        }
        id = R.id.tilTemplateName;

        TextInputLayout tilTemplateName = ViewBindings.findChildViewById(rootView, id);
        if (tilTemplateName == null) {
            break missingId;
        }
        id = R.id.tvCard;

        TextView tvCard = ViewBindings.findChildViewById(rootView, id);
        if (tvCard == null) {
            break missingId;
        }
        id = R.id.tvCardTitle;

        TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCardTitle == null) {
            break missingId;
        }
        id = R.id.tvReceiver;

        TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
        if (tvReceiver == null) {
            break missingId;
        }
        id = R.id.tvReceiverTitle;

        // tvReceiverTitle must be present for bind to succeed. It is not passed to the constructor
        // and has no field.
        TextView tvReceiverTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvReceiverTitle == null) {
            break missingId;
        }

        // The arguments follow the constructor's type-grouped order: root, bSave, etTemplateName,
        // the five image views, the four child RelativeLayouts, the root alias, then the switch,
        // the text-input layout and three text views.
        return new EditTemplateFragmentBinding((RelativeLayout) rootView, bSave, etTemplateName, ivAva,
                ivAvaFavorite, ivCardType, ivFavorite, ivPlaceholder, rlCard, rlFavorite, rlPlaceholder,
                rlReceiver, rootLayoutAlias, switchFavorite, tilTemplateName, tvCard, tvCardTitle, tvReceiver);
        }
        // This line is reached only after a break. It reports the full resource name of whichever
        // id was being checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root, and attachToParent decides
        // whether addView runs. When it does, parent must be non-null.
        View root = inflater.inflate(R.layout.edit_template_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
