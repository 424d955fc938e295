/*
 * Final subclass of AuthActivityBaseViewModel that adds no behavior; its constructor hands the
 * screen data and an AuthManagerImpl straight to the base.
 */
package ua.renlalix.auth;

import org.jetbrains.annotations.NotNull;

import ua.renlalix.confirmcore.ScreenData;
import ua.renlalix.confirmcore.base.AuthActivityBaseViewModel;

public final class AuthActivityViewModel extends AuthActivityBaseViewModel {

    public AuthActivityViewModel(@NotNull ScreenData screenData, @NotNull AuthManagerImpl manager) {
        super(screenData, manager);
    }
}
