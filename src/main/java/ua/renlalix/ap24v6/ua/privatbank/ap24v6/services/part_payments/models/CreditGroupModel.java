/*
 * Tracks one wallet card group of credits: the contracts response, a list of consumer credits, and
 * two UI flags that callers toggle through setters. getCreditsCount combines both sources,
 * counting only the active contracts from GetContractsBean plus every credit.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditBean;
import ua.renlalix.ap24v6.wallet.CardGroup;
import ua.renlalix.ap24v6.wallet.WalletCardType;

/**
 * Wallet group that shows credits. Its card type is null (WalletCardType has no credit section
 * kind), and its collapsed, loading, contracts and credits state can be changed after construction.
 */
public final class CreditGroupModel implements CardGroup{
    private final WalletCardType cardType;
    private boolean isCollapsed;
    private boolean isLoading;
    private GetContractsBean contractsBean;
    private List<ConsumerCreditBean> credits;

    /**
     * Mask 7 sets all three low bits, so contractsBean and credits start null and isLoading starts
     * false.
     */
    public CreditGroupModel(){
        this(null, false, null, 7, null);
    }

    public CreditGroupModel(GetContractsBean contractsBean, boolean isLoading, List<ConsumerCreditBean> credits){
        this.contractsBean = contractsBean;
        this.isLoading = isLoading;
        this.credits = credits;
        this.cardType = null;
        // Every constructor ends here, so a new group always starts collapsed.
        this.isCollapsed = true;
    }

    // Uses the default value for every argument whose bit is set in mask
    public CreditGroupModel(GetContractsBean contractsBean, boolean isLoading, List credits, int mask, DefaultConstructorMarker defaultConstructorMarker){
        this((mask & 1)!=0 ? null : contractsBean, (mask & 2)!=0 ? false : isLoading, (mask & 4)!=0 ? null : credits);
    }

    @Override
    public WalletCardType getCardType(){
        return this.cardType;
    }

    @Override
    public boolean isCollapsed(){
        return this.isCollapsed;
    }

    @Override
    public void setCollapsed(boolean isCollapsed){
        this.isCollapsed = isCollapsed;
    }

    public final boolean isLoading(){
        return this.isLoading;
    }

    public final void setLoading(boolean isLoading){
        this.isLoading = isLoading;
    }

    public final GetContractsBean getContractsBean(){
        return this.contractsBean;
    }

    public final void setContractsBean(GetContractsBean contractsBean){
        this.contractsBean = contractsBean;
    }

    public final List<ConsumerCreditBean> getCredits(){
        return this.credits;
    }

    public final void setCredits(List<ConsumerCreditBean> credits){
        this.credits = credits;
    }

    /**
     * A null contracts bean, a null contracts list or null credits each count as zero; for
     * example, contracts with statuses 1, 5 and 2 plus two credits give 2 + 2 = 4.
     */
    public final int getCreditsCount(){
        int size;
        List<ContractBean> activeContracts;
        GetContractsBean contractsBean = this.contractsBean;
        // getActiveContracts builds a new filtered list, so the count is recomputed on every call.
        if(contractsBean != null && (activeContracts = contractsBean.getActiveContracts()) != null){
            size = activeContracts.size();
        } else{
            size = 0;
        }
        List<ConsumerCreditBean> credits = this.credits;
        return size + (credits != null ? credits.size() : 0);
    }
}
