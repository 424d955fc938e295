package library.base.resources;

import ua.renlalix.ap24.R;

/** View ids: the R values under the names the code uses. */
public final class Ids {
    private Ids() {}

    public static final int etMessage = R.id.etMessage;
    public static final int ibActiveHide = R.id.ibActiveHide;
    public static final int ibAttachFile = R.id.ibAttachFile;
    public static final int ibBot = R.id.ibBot;
    public static final int ibFastscrollerHandle = R.id.ibFastscrollerHandle;
    public static final int ibSend = R.id.ibSend;
    public static final int ibTopic = R.id.ibTopic;
    public static final int ibWords = R.id.ibWords;
    public static final int llMessage = R.id.llMessage;
    public static final int rlBubbleContainer = R.id.rlBubbleContainer;
    public static final int tvLetter = R.id.tvLetter;
}
