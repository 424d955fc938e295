/*
 * Defers a default-card choice: it keeps a card identifier and, when executed, passes it to
 * selectOfflineDefaultCard on the held TapAndPay.
 */
package ua.renlalix.tapandpay;

class SelectTokenOperation implements OfflineOperation {

    private TapAndPay tapAndPay;

    private String cardId;

    public SelectTokenOperation(TapAndPay tapAndPay, String cardId) {
        this.tapAndPay = tapAndPay;
        this.cardId = cardId;
    }

    @Override
    public void execute() {
        tapAndPay.selectOfflineDefaultCard(cardId);
    }
}
