/*
 * Handles pre-payment for a credit contract. At construction it publishes the contract together
 * with the early-repayment flag, plus a suggested amount when one qualifies. prePayment later asks
 * the consumer-credit repository to prepare a payment. The response reaches observers through
 * prepaymentLiveData, after PrePaymentCallback wraps it with the contract, card id and flag. A
 * null contract leaves all three LiveData unset, and a null contract or IBAN makes prePayment send
 * no request.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.prepay;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.ConsumerCreditRepository;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models.PreparePaymentResponseBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean;
import ua.renlalix.core.utils.NumberUtils;
import ua.renlalix.core.utils.SingleLiveEvent;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class MRCashPrePayViewModel extends BaseP24ViewModel {
    private final ContractBean contractBean;
    private final ConsumerCreditRepository consumerCreditRepository;
    private final MutableLiveData<Pair<ContractBean, Boolean>> creditStateLiveData;
    private final boolean isEarlyRepayment;
    private final SingleLiveEvent<String> moneyValueLiveData;
    private final SingleLiveEvent<PrepaymentResult> prepaymentLiveData;

    /**
     * Receives the PreparePaymentResponseBean from startRequest. It carries the card id and flag
     * captured when prePayment was called, so each published result pairs with the arguments of
     * its own request.
     */
    final class PrePaymentCallback extends Lambda implements Function1 {
        final String $cardId;
        final boolean $isEarlyPay;

        PrePaymentCallback(String cardId, boolean isEarlyPay) {
            super(1);
            this.$cardId = cardId;
            this.$isEarlyPay = isEarlyPay;
        }

        public final void invoke(PreparePaymentResponseBean response) {
            Intrinsics.checkParameterIsNotNull(response, "it");
            MRCashPrePayViewModel.this.getPrepaymentLiveData().setValue(new PrepaymentResult(response, MRCashPrePayViewModel.this.contractBean, this.$cardId, this.$isEarlyPay));
        }

        /**
         * Untyped bridge for Function1: it casts the argument, delegates to the typed invoke and
         * returns Unit.
         */
        @Override
        public Object invoke(Object response) {
            invoke((PreparePaymentResponseBean) response);
            return Unit.INSTANCE;
        }
    }

    /**
     * Only bit 4 of mask is checked. When set, it replaces the consumerCreditRepository argument
     * with the repository from RepositoryProvider.
     */
    public MRCashPrePayViewModel(ContractBean contractBean, boolean isEarlyRepayment, ConsumerCreditRepository consumerCreditRepository, int mask, DefaultConstructorMarker marker) {
        this(contractBean, isEarlyRepayment, (mask & 4) != 0 ? RepositoryProvider.instance.getConsumerCreditRepository() : consumerCreditRepository);
    }

    public final MutableLiveData<Pair<ContractBean, Boolean>> getCreditStateLiveData() {
        return this.creditStateLiveData;
    }

    public final SingleLiveEvent<String> getMoneyValueLiveData() {
        return this.moneyValueLiveData;
    }

    public final SingleLiveEvent<PrepaymentResult> getPrepaymentLiveData() {
        return this.prepaymentLiveData;
    }

    /**
     * Returns silently when the contract or its IBAN is null. isEarlyPay is not sent to the
     * repository; it is only carried into the published result.
     */
    public final void prePayment(double amount, String cardId, boolean isEarlyPay) {
        Intrinsics.checkParameterIsNotNull(cardId, "cardId");
        ContractBean contract = this.contractBean;
        if (contract != null) {
            String iban = contract.getIban();
            if (iban != null) {
                startRequest(this.consumerCreditRepository.prePayment(cardId, iban, amount), new PrePaymentCallback(cardId, isEarlyPay));
            }
        }
    }

    /** With the consumer-credit repository of RepositoryProvider. */
    public MRCashPrePayViewModel(ContractBean contractBean, boolean isEarlyRepayment) {
        this(contractBean, isEarlyRepayment, null, 4, null);
    }

    public MRCashPrePayViewModel(ContractBean contractBean, boolean isEarlyRepayment, ConsumerCreditRepository consumerCreditRepository) {
        super(false);
        // A null repository throws here, whereas a null contractBean is accepted and simply skips
        // all publishing.
        Intrinsics.checkParameterIsNotNull(consumerCreditRepository, "consumerCreditRepository");
        this.contractBean = contractBean;
        this.isEarlyRepayment = isEarlyRepayment;
        this.consumerCreditRepository = consumerCreditRepository;
        this.creditStateLiveData = new MutableLiveData<>();
        this.prepaymentLiveData = new SingleLiveEvent<>();
        this.moneyValueLiveData = new SingleLiveEvent<>();
        ContractBean contract = this.contractBean;
        if (contract != null) {
            // Published before any amount, so observers get the contract and flag even when no
            // amount is suggested.
            this.creditStateLiveData.setValue(new Pair(contract, Boolean.valueOf(this.isEarlyRepayment)));
            if (!this.isEarlyRepayment) {
                // The deeplink amount is used only when it is present, positive and not above
                // getTotalSum(). For example, deeplink 500 with total 1200 publishes "500.0",
                // while deeplink 1500 falls through to the duty amount.
                if (this.contractBean.getAmountFromDeeplink() == null || !(this.contractBean.getAmountFromDeeplink().doubleValue() > 0) || !(this.contractBean.getTotalSum() >= this.contractBean.getAmountFromDeeplink().doubleValue())) {
                    // The duty amount string is parsed only to test that it is positive. The
                    // original string, not the parsed number, is what gets published.
                    double dutyPayAmount = NumberUtils.toDouble(this.contractBean.getDutyPayAmount());
                    // A zero or negative duty amount publishes nothing, leaving moneyValueLiveData
                    // unset.
                    if (!(dutyPayAmount > ((double) 0))) {
                        return;
                    }
                    this.moneyValueLiveData.setValue(this.contractBean.getDutyPayAmount());
                    return;
                }
                this.moneyValueLiveData.setValue(String.valueOf(this.contractBean.getAmountFromDeeplink().doubleValue()));
                return;
            }
            // Early repayment always suggests the full total as text, ignoring both the deeplink
            // amount and the duty amount.
            this.moneyValueLiveData.setValue(String.valueOf(this.contractBean.getTotalSum()));
        }
    }
}
