package ua.renlalix.ap24v6.services.userinfo

/** The photo dialog names its click handler UpdatePhotoDialogClickListener. */
typealias UpdatePhotoDialogClickListener = UserInfoDialogClickListener
