package ua.renlalix.ap24v6.wallet

/** What the wallet's add action adds: a card (the add-card screen) or an envelope. */
enum class WalletAddType {
    COMMON,
    ENVELOPE
}
