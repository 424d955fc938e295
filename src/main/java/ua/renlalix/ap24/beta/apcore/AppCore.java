package ua.renlalix.ap24.beta.apcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.apcore.model.Card;
import ua.renlalix.ap24.beta.apcore.model.CcyPortion;
import ua.renlalix.p24core.cards.models.CardModel;
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolder;

/**
 * The client's state in the older screens (phone, login, session, cards, rates, a service waiting
 * to be opened and parameters handed between screens), and their navigation through
 * {@link Navigator}.
 */
public final class AppCore {

    /** Navigator's transitions under the name these screens use. */
    public static final class TransitionType {
        public static final Navigator.TransitionType slide = Navigator.TransitionType.slide;
        public static final Navigator.TransitionType master = Navigator.TransitionType.master;
        public static final Navigator.TransitionType off = Navigator.TransitionType.off;

        private TransitionType() {
        }
    }

    private static final String PREFS = "ap24";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_SHOW_SLIDER = "show_slider";

    public static boolean authorized;
    public static boolean passAuthorized;
    public static Fragment currentFragment;

    /** Exchange rates by currency code, as last loaded. */
    public static final HashMap<String, CcyPortion> ccyRates = new HashMap<>();
    public static final HashMap<String, CcyPortion> currencyRates = ccyRates;
    public static final HashMap<String, CcyPortion> currencies = ccyRates;

    private static final Map<String, Object> params = new HashMap<>();
    private static List<Card> cards = new ArrayList<>();
    private static String sessionId;
    private static ServiceId pendingService;
    private static String pendingServiceData;

    private AppCore() {
    }

    public static SharedPreferences getPreferences() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(int resId) {
        return Navigator.getString(resId);
    }

    public static String getLocalizedString(int resId) {
        return Navigator.getString(resId);
    }

    // ---- client and session

    public static String getPhone() {
        return getPreferences().getString(KEY_PHONE, null);
    }

    public static void savePhone(String phone) {
        getPreferences().edit().putString(KEY_PHONE, phone).apply();
    }

    public static String getLogin() {
        return getPreferences().getString(KEY_LOGIN, null);
    }

    public static void setLogin(String login) {
        getPreferences().edit().putString(KEY_LOGIN, login).apply();
    }

    public static String getSessionId() {
        return sessionId;
    }

    /** A new session: the id and token of the previous one are dropped. */
    public static void prepareSession() {
        sessionId = null;
    }

    /** The session's token; an empty one ends the session. */
    public static void setSessionToken(String token) {
        sessionId = token == null || token.isEmpty() ? null : token;
    }

    public static String getUserId() {
        return getLogin();
    }

    /**
     * The cards set for the older screens; until some are set, the app's own card list (as its cards
     * repository holds it), which the older log-in that used to set them no longer does.
     */
    public static List<Card> getCards() {
        if (!cards.isEmpty()) return cards;
        List<Card> own = new ArrayList<>();
        for (CardModel model : CardRepositoryHolder.get().getCards2()) {
            Card card = new Card();
            card.setCardId(model.getId());
            card.setName(model.getName());
            card.setNum(model.getNumber());
            card.setCcy(model.getCurrency());
            card.setAmount(model.getBalance() != null ? String.format(java.util.Locale.ROOT, "%.2f", model.getBalance()) : "");
            card.setCanPay(model.getPayAvailable());
            card.setCredit("credit".equals(model.getType()));
            card.setDefault(Boolean.TRUE.equals(model.isDef()));
            card.setExpd(model.getExpd());
            card.setStatus("NORM");
            own.add(card);
        }
        return own;
    }

    public static void setCards(List<Card> list) {
        cards = list != null ? list : new ArrayList<Card>();
    }

    public static Map<String, Object> getParams() {
        return params;
    }

    public static void storeParams(Map<String, Object> values) {
        params.putAll(values);
    }

    public static ServiceId getPendingService() {
        return pendingService;
    }

    public static void setPendingService(ServiceId service) {
        pendingService = service;
    }

    public static String getPendingServiceData() {
        return pendingServiceData;
    }

    public static void setPendingServiceData(String data) {
        pendingServiceData = data;
    }

    /** Whether the slider is to be shown after sign-in (until the client has seen it). */
    public static boolean shouldShowSlider(Context context) {
        return getPreferences().getBoolean(KEY_SHOW_SLIDER, true);
    }

    /** Drops the client's data held in memory. */
    public static void clearData() {
        params.clear();
        ccyRates.clear();
        cards = new ArrayList<>();
        pendingService = null;
        pendingServiceData = null;
    }

    /** Signed out: the session and sign-in state are dropped. */
    public static void resetState() {
        authorized = false;
        passAuthorized = false;
        currentFragment = null;
        sessionId = null;
    }

    public static void reset(Context context) {
        resetState();
        clearData();
    }

    /** The session has ended: the state is dropped and the client is sent to the main screen. */
    public static void handleOperationError() {
        Navigator.dismissProgress();
        resetState();
        navigateHome();
    }

    public static void navigateHome() {
        Navigator.goToMainMenu();
    }

    public static void goBack() {
        Navigator.goBack();
    }

    // ---- screens

    public static void open(Context from, Class<?> screen) {
        Navigator.showFragment(from, screen, null, true, Navigator.TransitionType.slide, true);
    }

    public static void open(Context from, Class<?> screen, Bundle args, boolean addToBackStack, Navigator.TransitionType transition) {
        Navigator.showFragment(from, screen, args, addToBackStack, transition, true);
    }

    public static void open(Context from, Class<?> screen, Bundle args, boolean addToBackStack, Navigator.TransitionType transition, boolean replace) {
        Navigator.showFragment(from, screen, args, addToBackStack, transition, replace);
    }

    public static void openFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, Navigator.TransitionType transition) {
        Navigator.showFragment(from, screen, args, addToBackStack, transition, true);
    }

    public static void openFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, Navigator.TransitionType transition, boolean replace) {
        Navigator.showFragment(from, screen, args, addToBackStack, transition, replace);
    }

    public static void openScreen(Context from, Class<?> screen, Bundle args, boolean addToBackStack, Navigator.TransitionType transition) {
        Navigator.showFragment(from, screen, args, addToBackStack, transition, true);
    }

    public static void openScreen(Context from, Class<?> screen, Bundle args, boolean addToBackStack, Navigator.TransitionType transition, boolean replace) {
        Navigator.showFragment(from, screen, args, addToBackStack, transition, replace);
    }

    public static void showFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, Navigator.TransitionType transition) {
        Navigator.showFragment(from, screen, args, addToBackStack, transition, true);
    }

    public static void showFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, Navigator.TransitionType transition, boolean replace) {
        Navigator.showFragment(from, screen, args, addToBackStack, transition, replace);
    }

    // ---- messages

    public static void showMessage(CharSequence message) {
        Navigator.showMessage(message);
    }

    public static void showMessage(Context context, CharSequence message) {
        Navigator.showMessage(context, message);
    }

    public static void showMessage(Context context, int resId) {
        Navigator.showMessage(context, resId);
    }

    public static void showToast(Context context, String message, int duration) {
        if (message != null) Toast.makeText(context, message, duration).show();
    }

    public static void dismissProgress() {
        Navigator.dismissProgress();
    }
}
