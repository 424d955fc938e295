package ua.renlalix.p24core.widgets

/** The app's full-screen bottom sheet dialog, under the names the older screens use. */
typealias FullScreenBottomSheet = BaseDialogFragment

typealias FullScreenBottomSheetDialog = BaseDialogFragment
