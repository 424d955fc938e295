package ua.renlalix.ap24v6.services.templates.fastaction;

/**
 * The screen behind the fast-action dialog: adds or removes the template's home-screen shortcut.
 */
public interface FastActionListener {
    void updateHomeScreenShortcut(FastActionTemplateWrapper wrapper);
}
