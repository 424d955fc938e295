package mobi.evvato;

import ua.renlalix.ap24.R;

/** View ids: the R values under the names the messenger uses. */
public final class ResId {
    private ResId() {}

    public static final int btc_pass_pass = R.id.btc_pass_pass;
    public static final int btc_pass_title = R.id.btc_pass_title;
    public static final int btnConfirm = R.id.btnConfirm;
    public static final int chat_info_icon = R.id.chat_info_icon;
    public static final int chat_info_name = R.id.chat_info_name;
    public static final int civAvatar = R.id.civAvatar;
    public static final int elRoot = R.id.elRoot;
    public static final int etUserInfo = R.id.etUserInfo;
    public static final int etUserName = R.id.etUserName;
    public static final int ivArrow = R.id.ivArrow;
    public static final int ivBack = R.id.ivBack;
    public static final int ivBackground = R.id.ivBackground;
    public static final int ivCloseMenu = R.id.ivCloseMenu;
    public static final int ivEdit = R.id.ivEdit;
    public static final int ivGallery = R.id.ivGallery;
    public static final int ivOperatorIcon = R.id.ivOperatorIcon;
    public static final int ivPhoto = R.id.ivPhoto;
    public static final int ivRepeat = R.id.ivRepeat;
    public static final int ivSuccess = R.id.ivSuccess;
    public static final int ivSwitchCamera = R.id.ivSwitchCamera;
    public static final int ivSwitchFlash = R.id.ivSwitchFlash;
    public static final int ivVideoCamera = R.id.ivVideoCamera;
    public static final int llLoader = R.id.llLoader;
    public static final int llNewMsgs = R.id.llNewMsgs;
    public static final int llPreloader = R.id.llPreloader;
    public static final int llRemovePhoto = R.id.llRemovePhoto;
    public static final int llRightMenu = R.id.llRightMenu;
    public static final int llSendBar = R.id.llSendBar;
    public static final int llSelectPhoto = R.id.llSelectPhoto;
    public static final int llTakePhoto = R.id.llTakePhoto;
    public static final int lvContacts = R.id.lvContacts;
    public static final int menu = R.id.menu;
    public static final int navigation = R.id.navigation;
    public static final int rvChat = R.id.rvChat;
    public static final int sBackground = R.id.sBackground;
    public static final int sContent18 = R.id.sContent18;
    public static final int sFilter = R.id.sFilter;
    public static final int sLocation = R.id.sLocation;
    public static final int sNotification = R.id.sNotification;
    public static final int sSound = R.id.sSound;
    public static final int sStatus = R.id.sStatus;
    public static final int tvAccept = R.id.tvAccept;
    public static final int tvBitcoinPurse = R.id.tvBitcoinPurse;
    public static final int tvCameraNotFound = R.id.tvCameraNotFound;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvClearHistory = R.id.tvClearHistory;
    public static final int tvClearMedia = R.id.tvClearMedia;
    public static final int tvCreateWallet = R.id.tvCreateWallet;
    public static final int tvDecodeHere = R.id.tvDecodeHere;
    public static final int tvDeviceDisable = R.id.tvDeviceDisable;
    public static final int tvDisableDevices = R.id.tvDisableDevices;
    public static final int tvListBlackNumbers = R.id.tvListBlackNumbers;
    public static final int tvResetSettings = R.id.tvResetSettings;
    public static final int tvTypingMsg = R.id.tvTypingMsg;
    public static final int tvUserInfo = R.id.tvUserInfo;
    public static final int tvUserName = R.id.tvUserName;
    public static final int ivPlay = R.id.ivPlay;
    public static final int ivRight = R.id.ivRight;
    public static final int ivTouch = R.id.ivTouch;
    public static final int play_surface = R.id.play_surface;
    public static final int record_surface = R.id.record_surface;
    public static final int rlBottomFuncCamera = R.id.rlBottomFuncCamera;
    public static final int rlTopFunc = R.id.rlTopFunc;
    public static final int tvPlayTimer = R.id.tvPlayTimer;
    public static final int waiting_sd_card_holder = R.id.waiting_sd_card_holder;
}
