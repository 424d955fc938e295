package ua.renlalix.core.navigation

import ua.renlalix.core.base.BaseViewModel
import java.io.Serializable

fun BaseViewModel.getNavRouter2(): ViewModelRouter2 = navRouter2

fun Navigation.navigate(
    dest: Destination,
    data: Serializable? = null,
    config: Config? = null,
    animation: Anim? = null,
) = navigateTo(dest, data, null, config, animation)

fun Navigation.navigateDefaults(
    dest: Destination,
    params: Serializable? = null,
    config: Config? = null,
    anim: Anim? = null,
) = navigateTo(dest, params, null, config, anim)

fun Navigation.navigateTo(dest: Destination, data: Serializable?) = navigateTo(dest, data, null, null, null)
