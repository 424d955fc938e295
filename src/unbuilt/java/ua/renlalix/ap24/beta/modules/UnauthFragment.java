package ua.renlalix.ap24.beta.modules;

import ua.renlalix.ap24.beta.fragments.InfoRootFragment;

/**
 * The info menu (map, chat, call to the bank, SMS banking, emergency numbers) under the name the
 * login screens and the splash open it by; it reads the same "splash" and "unAuth" arguments.
 */
public class UnauthFragment extends InfoRootFragment {
}
