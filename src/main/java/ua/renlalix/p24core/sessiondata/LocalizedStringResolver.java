package ua.renlalix.p24core.sessiondata;

import ua.renlalix.p24core.utils.AppLanguageUtil;

/**
 * Picks the body of a {@link MaintenanceWorkBean.LocalizedString} that matches the application language.
 *
 * <p>Resolution rule:</p>
 * <ol>
 *     <li>If the current app language is Ukrainian ({@code uk}) &mdash; return {@code uk}.</li>
 *     <li>If the current app language is Russian ({@code ru}) &mdash; return {@code ru}.</li>
 *     <li>If the current app language is English ({@code en}) &mdash; return {@code en}.</li>
 *     <li>Otherwise &mdash; fall back to Ukrainian ({@code uk}).</li>
 * </ol>
 */
public abstract class LocalizedStringResolver {
    /**
     * Any language other than "ru" or "en", including "uk" or an unknown code, returns the
     * Ukrainian body. A null language or a null string throws.
     */
    public static String localize(MaintenanceWorkBean.LocalizedString string) {
        switch (AppLanguageUtil.Instance.getAppLanguage()) {
            case "ru":
                return string.getRu();
            case "en":
                return string.getEn();
        }
        return string.getUk();
    }
}
