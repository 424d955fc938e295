package lib.base.data.env

import ua.renlalix.ap24v6.channels.ChannelEnvironment
import ua.renlalix.ap24v6.utils.ServerPrefs

/** The environment the app works against. */
object BuildConfig {
    /** The app talks to the real (production) servers, as the server settings choose. */
    @JvmStatic
    fun isProd(): Boolean =
        ChannelEnvironment.valueOf(ServerPrefs.getChannelServerTypeForFrontController2()) == ChannelEnvironment.REAL
}
