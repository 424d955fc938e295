/*
 * Static helper that formats a string resource with one argument through App.instance, which must
 * already be set. The class is abstract and is used only through its static members.
 */
package ua.renlalix.ap24v6.channels.utils;

import ua.renlalix.ap24v6.App;
import ua.renlalix.core.logger.Logger;
import ua.renlalix.core.logger.LoggerFactory;

abstract public class ChannelTexts {

    public static final Logger logger = LoggerFactory.INSTANCE.getInstance();

    public static CharSequence getFormattedText(int res, String source) {
        return App.instance.getString(res, source);
    }

}
