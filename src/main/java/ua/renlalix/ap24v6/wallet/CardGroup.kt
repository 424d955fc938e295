package ua.renlalix.ap24v6.wallet

/** A wallet section the user can fold; GroupState keeps which kinds were folded. */
interface CardGroup : WalletObserver {
    var isCollapsed: Boolean
}
