package ua.renlalix.ap24.beta.apcore.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.discount.models.DiscountModel;
import ua.renlalix.ap24.beta.utils.DebugLog;

/** The client's discount cards as last loaded, kept in the app's files to be shown offline. */
public final class DiscountCache {

    private static DiscountCache instance;

    private final File file;

    private DiscountCache(Context context) {
        file = new File(context.getFilesDir(), "discount_cards");
    }

    public static synchronized DiscountCache getInstance(Context context) {
        if (instance == null) instance = new DiscountCache(context.getApplicationContext());
        return instance;
    }

    /** The cards last saved; empty when none were. */
    @SuppressWarnings("unchecked")
    public synchronized ArrayList<DiscountModel> getDiscounts() {
        if (!file.exists()) return new ArrayList<>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ArrayList<DiscountModel>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            DebugLog.logException(e);
            return new ArrayList<>();
        }
    }

    public synchronized void saveDiscounts(ArrayList<DiscountModel> discounts) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(discounts);
        } catch (IOException e) {
            DebugLog.logException(e);
        }
    }
}
