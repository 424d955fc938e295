/*
 * A menu entry holding a name, icon and click Action, plus either a Fragment class to open or a
 * list of bank codes, and new and beta flags. Constructors that take bank codes leave clazz null,
 * and those that take a class leave banks empty. Both flags default to false.
 */
package ua.renlalix.ap24.beta.apcore.components;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardMenuItem {

    /**
     * These fields are package-private, so classes in the same package can change them without the
     * setters.
     */
    Spannable name;
    Drawable icon;
    Action action;
    Class<? extends Fragment> clazz;
    private boolean isNew;
    private boolean isBeta;
    /**
     * Never null, and empty unless a bank-code constructor filled it.
     */
    private List<String> banks = new ArrayList<>();

    public CardMenuItem(Spannable name, Drawable icon, Class<? extends Fragment> clazz, Action action) {
        this.name = name;
        this.icon = icon;
        this.clazz = clazz;
        this.action = action;
    }

    public CardMenuItem(String name, Drawable icon, Class<? extends Fragment> clazz, Action action) {
        this.name = new SpannableString(name);
        this.icon = icon;
        this.clazz = clazz;
        this.action = action;
    }

    public CardMenuItem(String name, Drawable icon, Class<? extends Fragment> clazz, Action action, boolean isNew) {
        this.name = new SpannableString(name);
        this.icon = icon;
        this.clazz = clazz;
        this.action = action;
        this.isNew = isNew;
    }

    public CardMenuItem(String name, Drawable icon, Class<? extends Fragment> clazz, Action action, boolean isNew, boolean isBeta) {
        this.name = new SpannableString(name);
        this.icon = icon;
        this.clazz = clazz;
        this.action = action;
        this.isNew = isNew;
        this.isBeta = isBeta;
        // Beta wins over new: isNew true with isBeta true ends with isNew false and isBeta true.
        checkIsBeta(isBeta, isNew);
    }

    public CardMenuItem(String name, Drawable icon, String[] bankCodes, Action action) {
        this.name = new SpannableString(name);
        this.icon = icon;
        // Copies the array entries into the list; a null array throws NullPointerException.
        Collections.addAll(banks, bankCodes);
        this.action = action;
    }


    public CardMenuItem(String name, Drawable icon, String[] bankCodes, Action action, boolean isNew) {
        this.name = new SpannableString(name);
        this.icon = icon;
        Collections.addAll(banks, bankCodes);
        this.action = action;
        this.isNew = isNew;
    }

    private void checkIsBeta(boolean isBeta, boolean isNew) {
        if (isBeta) this.isNew = false;
        if (!isBeta && isNew) this.isNew = true;
    }


    public Action getAction() {
        return action;
    }

    public List<String> getBanks() {
        // Returns the list itself, so changes made by callers affect this item.
        return banks;
    }

    public Class<? extends Fragment> getClazz() {
        return clazz;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Spannable getName() {
        return name;
    }

    public boolean isBeta() {
        return isBeta;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setClazz(Class<? extends Fragment> clazz) {
        this.clazz = clazz;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * A plain String is wrapped with no spans; styled names can be set only through the Spannable
     * constructor.
     */
    public void setName(String name) {
        this.name = new SpannableString(name);
    }

    /**
     * Callback run when the entry is chosen.
     */
    public interface Action {
        public void action();
    }
}
