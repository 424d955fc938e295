/*
 * Loads exchange rates once, builds a CurrencyExchangeHolder from them, and tracks a chosen
 * sale/buy currency pair through currentCounter, keeping sellAmount and buyAmount in step through
 * that counter's conversions. The screen reads the rate, currency list, button label, button
 * availability and swap position from live data, and receives one-off ExchangeAction objects
 * through exchangeActionData. checkAvailableCurr, reInit and checkButtonAvailability read
 * exchangeHolder and throw if the rates callback has not yet set it. onBuyCurrency either reports
 * an unauthorized session or picks a pay card and a receive card from the shared card list.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.t.l_2;
import kotlin.x.d.a0;
import kotlin.x.d.k_2;
import kotlin.x.d.n;

import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitKt;
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.utils.EventLiveData;
import ua.renlalix.p24core.cards.models.CardModel;
import ua.renlalix.p24core.cards.models.CardProductsKt;
import ua.renlalix.p24core.cards.repositories.CardRepository;
import ua.renlalix.p24core.sessiondata.SessionData2;
import ua.renlalix.p24core.sessiondata.SessionState;

public final class ExchangeViewModel
  extends BaseViewModel
{
  /**
   * Holds exactly one KProperty for the "observer" delegate; onBuyCurrency reads it at index 0.
   */
  static final KProperty[] delegatedProperties;
  /**
   * The sell amount installed when rates arrive, before the user types anything.
   */
  private final BigDecimal DEFAULT_AMOUNT = new BigDecimal(100);
  private BigDecimal buyAmount;
  private final EventLiveData<ExchangeAction> exchangeActionData = new EventLiveData<>();
  private final MutableLiveData<CurrencyList> currenciesData = new MutableLiveData<>();
  private final MutableLiveData<ExchangeInfo> exchangeInfoData = new MutableLiveData<>();
  private final MutableLiveData<ButtonMessage> buttonMessData = new MutableLiveData<>();
  private final MutableLiveData<PositionState> positionData = new MutableLiveData<>();
  private final MutableLiveData<Boolean> buttonAvailabilityData = new MutableLiveData<>();
  /**
   * Taken from the shared CardRepository instance at construction; onBuyCurrency attaches a
   * single-use observer to it.
   */
  private final MutableLiveData<List<CardModel>> cardsData = CardRepository.Companion.getInstance().getCards();
  /**
   * Converter for the selected pair; when it is null, every conversion below yields null instead
   * of a value.
   */
  private CurrencyExchangeHolder.ExchangeCounter currentCounter;
  /**
   * Stays null until the rates callback runs, so pair-related calls made before then fail at their
   * null checks.
   */
  private CurrencyExchangeHolder exchangeHolder;
  /**
   * Toggled only by swap and reported through positionData.
   */
  private boolean isSwapped;
  private List<CurrencyExchangeModel> models = l_2.a();
  private BigDecimal sellAmount;
  
  static
  {
    n observerReference = new n(a0.a(ExchangeViewModel.class), "observer", "<v#0>");
    a0.a(observerReference);
    delegatedProperties = new KProperty[] { observerReference };
  }
  
  /**
   * The initial currencies are only used once rates arrive; a null rates list is ignored, leaving
   * exchangeHolder unset.
   */
  public ExchangeViewModel(final String initSaleCurr, final String initBuyCurr)
  {
    super(false, 1, null);
    RepositoryProvider.INSTANCE.getExchangeRepository().getRates(ServiceNavigator.ONLINE, true).a(new Observer<List<CurrencyExchangeModel>>()
    {
      @Override
      public void onChanged(List<CurrencyExchangeModel> list)
      {
        if (list != null)
        {
          ExchangeViewModel.this.models = list;
          ExchangeViewModel.this.exchangeHolder = new CurrencyExchangeHolder(models);
          currentCounter = exchangeHolder.getCounter(initSaleCurr, initBuyCurr);
          // With no counter for the initial pair, sellAmount stays 100 while buyAmount becomes
          // null.
          sellAmount = DEFAULT_AMOUNT;
          CurrencyExchangeHolder.ExchangeCounter counter = currentCounter;
          BigDecimal convertedAmount;
          if (counter != null)
          {
            if (sellAmount == null) {
              k_2.b();
              throw null;
            }
            convertedAmount = counter.convertToBuy(sellAmount);
          }
          else
          {
            convertedAmount = null;
          }
          buyAmount = convertedAmount;
          // This may rewrite both amounts through reInit, so the ChangeCurrencies action below is
          // built only after it returns and carries the final values.
          checkAvailableCurr(initSaleCurr, initBuyCurr);
          getExchangeActionData().b(new ExchangeAction.ChangeCurrencies(sellAmount, buyAmount));
        }
      }
    });
  }
  
  /**
   * Null, zero and negative amounts all count as invalid; only strictly positive values pass.
   */
  private final boolean isAmountValid(BigDecimal amount)
  {
    return (amount != null) && (amount.compareTo(BigDecimal.ZERO) > 0);
  }
  
  /**
   * After the pair changes, decides which side the user's amount stays on. keepsBuyAmount is
   * tested first, so if a counter reports both flags the buy amount is kept.
   */
  private final void reInit(String saleCurrency, String buyCurrency)
  {
    CurrencyExchangeHolder holder = exchangeHolder;
    if (holder == null)
    {
      k_2.d("exchangeHolder");
      throw null;
    }
    currentCounter = holder.getCounter(saleCurrency, buyCurrency);
    CurrencyExchangeHolder.ExchangeCounter counter = currentCounter;
    EventLiveData<ExchangeAction> actionData;
    ExchangeAction action;
    if ((counter != null) && (true == counter.keepsBuyAmount()))
    {
      CurrencyExchangeHolder.ExchangeCounter sellCounter = currentCounter;
      // buyAmount is passed through orZero before conversion; with no counter sellAmount becomes
      // null.
      sellAmount = sellCounter != null ? sellCounter.convertToSell(CreditLimitKt.orZero(buyAmount)) : null;
      actionData = exchangeActionData;
      action = new ExchangeAction.ChangeCurrencies(sellAmount, buyAmount);
    }
    else
    {
      CurrencyExchangeHolder.ExchangeCounter sellCounter = currentCounter;
      // With no counter or neither flag set, the sell amount is kept by the ordinary path, which
      // sends AmountBuy rather than ChangeCurrencies; if sellAmount is null nothing is sent at
      // all.
      if ((sellCounter == null) || (true != sellCounter.keepsSellAmount()))
      {
        BigDecimal amount = sellAmount;
        if (amount != null) {
          amountFromSale(amount);
        }
        return;
      }
      CurrencyExchangeHolder.ExchangeCounter buyCounter = currentCounter;
      buyAmount = buyCounter != null ? buyCounter.convertToBuy(CreditLimitKt.orZero(sellAmount)) : null;
      actionData = exchangeActionData;
      action = new ExchangeAction.ChangeCurrencies(sellAmount, buyAmount);
    }
    actionData.b(action);
  }
  
  /**
   * Button availability is judged on the new buy amount before it is stored. A null amount or
   * missing counter clears sellAmount, and only the recomputed sell side is sent back as
   * AmountSell.
   */
  public final void amountFromBy(BigDecimal buyAmount)
  {
    checkButtonAvailability(buyAmount);
    this.buyAmount = buyAmount;
    BigDecimal convertedAmount = null;
    if (buyAmount != null)
    {
      CurrencyExchangeHolder.ExchangeCounter counter = currentCounter;
      if (counter != null) {
        convertedAmount = counter.convertToSell(buyAmount);
      }
    }
    sellAmount = convertedAmount;
    exchangeActionData.b(new ExchangeAction.AmountSell(sellAmount));
  }
  
  /**
   * Mirror of amountFromBy: the entered sell amount drives buyAmount, and only the buy side is
   * sent back as AmountBuy.
   */
  public final void amountFromSale(BigDecimal sellAmount)
  {
    checkButtonAvailability(sellAmount);
    this.sellAmount = sellAmount;
    BigDecimal convertedAmount = null;
    if (sellAmount != null)
    {
      CurrencyExchangeHolder.ExchangeCounter counter = currentCounter;
      if (counter != null) {
        convertedAmount = counter.convertToBuy(sellAmount);
      }
    }
    buyAmount = convertedAmount;
    exchangeActionData.b(new ExchangeAction.AmountBuy(buyAmount));
  }
  
  /**
   * Does nothing if either currency is null. The counter is replaced first so the rate, currency
   * list and label all describe the new pair.
   */
  public final void checkAvailableCurr(String saleCurrency, String buyCurrency)
  {
    if ((saleCurrency != null) && (buyCurrency != null))
    {
      CurrencyExchangeHolder holder = exchangeHolder;
      if (holder == null)
      {
        k_2.d("exchangeHolder");
        throw null;
      }
      currentCounter = holder.getCounter(saleCurrency, buyCurrency);
      holder = exchangeHolder;
      if (holder == null)
      {
        k_2.d("exchangeHolder");
        throw null;
      }
      exchangeInfoData.b(new ExchangeInfo(holder.getRate(saleCurrency, buyCurrency)));
      holder = exchangeHolder;
      if (holder == null)
      {
        k_2.d("exchangeHolder");
        throw null;
      }
      currenciesData.b(holder.getCurrencies(saleCurrency, buyCurrency));
      CurrencyExchangeHolder.ExchangeCounter counter = currentCounter;
      // Buying anything but hryvnia is shown as "buy", otherwise as "sell"
      boolean buyingForeign = !k_2.a((Object) "UAH", counter != null ? (Object) counter.getBuyCurrency() : (Object) null);
      // Example: selling UAH for USD gives eqchange_buy with USD, while selling USD for UAH gives
      // eqchange_sold, also with USD, because the sale currency is shown then.
      int messageRes = buyingForeign ? ua.renlalix.ap24.R.string.eqchange_buy : ua.renlalix.ap24.R.string.eqchange_sold;
      String messageCurrency = buyingForeign ? buyCurrency : saleCurrency;
      buttonMessData.b(new ButtonMessage(messageRes, messageCurrency));
      // Runs before the availability check below so that check sees the amounts recalculated for
      // the new counter.
      reInit(saleCurrency, buyCurrency);
      holder = exchangeHolder;
      if (holder == null)
      {
        k_2.d("exchangeHolder");
        throw null;
      }
      // Overwrites any value that checkButtonAvailability posted during reInit, now also requiring
      // both amounts to be positive.
      buttonAvailabilityData.b(Boolean.valueOf(holder.isExchangeAvailable(saleCurrency, buyCurrency)
          && isAmountValid(sellAmount) && isAmountValid(buyAmount)));
    }
  }
  
  /**
   * With no counter nothing is posted and the previous availability value stays. An invalid amount
   * gives false without asking the holder.
   */
  public final void checkButtonAvailability(BigDecimal amount)
  {
    CurrencyExchangeHolder.ExchangeCounter counter = currentCounter;
    if (counter != null)
    {
      boolean available;
      if (isAmountValid(amount))
      {
        CurrencyExchangeHolder holder = exchangeHolder;
        if (holder == null)
        {
          k_2.d("exchangeHolder");
          throw null;
        }
        available = holder.isExchangeAvailable(counter.getSaleCurrency(), counter.getBuyCurrency());
      }
      else
      {
        available = false;
      }
      buttonAvailabilityData.b(Boolean.valueOf(available));
    }
  }
  
  /**
   * Resends the position, then both amounts, but only when both are non-null; this call uses
   * exchangeActionData.a, unlike the other sends.
   */
  public final void checkPosition()
  {
    positionData.b(new PositionState(isSwapped, false));
    BigDecimal sell = sellAmount;
    if (sell != null)
    {
      BigDecimal buy = buyAmount;
      if (buy != null) {
        exchangeActionData.a(new ExchangeAction.ChangeCurrencies(sell, buy));
      }
    }
  }
  
  /**
   * startRequest comes from BaseViewModel; the callback wraps whatever response it receives into a
   * VirtualCardChecked action.
   */
  public final void createVirtualCard()
  {
    final class VirtualCardCheckCallback
      extends kotlin.x.d.l_2
      implements kotlin.x.c.l_2
    {
      VirtualCardCheckCallback()
      {
        super(1);
      }
      
      @Override
      public Object invoke(Object response)
      {
        invoke((VirtualCardCheckResponse) response);
        return kotlin.r.a;
      }
      
      public final void invoke(VirtualCardCheckResponse response)
      {
        getExchangeActionData().b(new ExchangeAction.VirtualCardChecked(response));
      }
    }
    startRequest(RepositoryProvider.INSTANCE.getVirtualCardRepository().checkVirtualCard(), new VirtualCardCheckCallback());
  }
  
  public final MutableLiveData<Boolean> getButtonAvailabilityData()
  {
    return buttonAvailabilityData;
  }
  
  public final MutableLiveData<ButtonMessage> getButtonMessData()
  {
    return buttonMessData;
  }
  
  public final MutableLiveData<CurrencyList> getCurrenciesData()
  {
    return currenciesData;
  }
  
  public final EventLiveData<ExchangeAction> getExchangeActionData()
  {
    return exchangeActionData;
  }
  
  public final MutableLiveData<ExchangeInfo> getExchangeInfoData()
  {
    return exchangeInfoData;
  }
  
  public final MutableLiveData<PositionState> getPositionData()
  {
    return positionData;
  }
  
  /**
   * Without an authenticated session it reports Unauthorized with the sale currency, or "UAH" when
   * there is no counter or no sale currency.
   */
  public final void onBuyCurrency()
  {
    if (SessionData2.Companion.getInstance().getState() == SessionState.NO_AUTH)
    {
      CurrencyExchangeHolder.ExchangeCounter counter = currentCounter;
      String currency;
      if ((counter == null) || ((currency = counter.getSaleCurrency()) == null)) {
        currency = "UAH";
      }
      exchangeActionData.b(new ExchangeAction.Unauthorized(currency));
    }
    else
    {
      // One-shot observer: it removes itself after the first card list arrives
      final kotlin.z.c_2 observer = kotlin.z.a.a.a();
      final KProperty observerProperty = delegatedProperties[0];
      observer.a(null, observerProperty, new Observer<List<CardModel>>()
      {
        @Override
        public void onChanged(List<CardModel> cards)
        {
          List<CardModel> availableCards = new ArrayList<>();
          Iterator<CardModel> cardIterator = cards.iterator();
          while (cardIterator.hasNext())
          {
            CardModel card = cardIterator.next();
            // Cards with an excluded product, blocked cards and hidden cards are dropped before
            // any matching.
            if (!(CardProductsKt.getExcludedProducts().contains(card.getProduct()) || card.isBlocked() || card.isHidden())) {
              availableCards.add(card);
            }
          }
          CurrencyExchangeHolder.ExchangeCounter counter = currentCounter;
          if (counter != null)
          {
            // Takes the first usable card in the buy currency that can receive funds, then the
            // first in the sale currency that can pay.
            CardModel receiveCard = null;
            Iterator<CardModel> receiveIterator = availableCards.iterator();
            while (receiveIterator.hasNext())
            {
              CardModel card = receiveIterator.next();
              if (k_2.a((Object) card.getCurrency(), (Object) counter.getBuyCurrency()) && card.getReceiveAvailable())
              {
                receiveCard = card;
                break;
              }
            }
            CardModel payCard = null;
            Iterator<CardModel> payIterator = availableCards.iterator();
            while (payIterator.hasNext())
            {
              CardModel card = payIterator.next();
              if (k_2.a((Object) card.getCurrency(), (Object) counter.getSaleCurrency()) && card.getPayAvailable())
              {
                payCard = card;
                break;
              }
            }
            // Both cards found gives ApplyCards. Otherwise Message2 names the buy currency if no
            // receive card exists, so when both are missing the buy currency is reported.
            getExchangeActionData().b(receiveCard != null && payCard != null
                ? new ExchangeAction.ApplyCards(payCard, receiveCard)
                : new ExchangeAction.Message2(receiveCard == null ? counter.getBuyCurrency() : counter.getSaleCurrency()));
          }
          // Runs even when there is no counter; the observer is read back from the delegate so the
          // same instance attached below is passed here.
          cardsData.b((Observer) observer.a(null, observerProperty));
        }
      });
      // Attached only after the delegate holds the observer, so the callback above can read it
      // back.
      cardsData.a((Observer) observer.a(null, observerProperty));
    }
  }
  
  /**
   * Flips isSwapped, exchanges the two amounts, then reloads the reversed pair. The amounts are
   * exchanged before the new counter is looked up, so reInit converts them with the reversed
   * pair's counter. With no counter, both currencies fall back to "", which passes
   * checkAvailableCurr's null check.
   */
  public final void swap()
  {
    isSwapped ^= true;
    positionData.b(new PositionState(isSwapped, false, 2, null));
    BigDecimal previousSellAmount = sellAmount;
    sellAmount = buyAmount;
    buyAmount = previousSellAmount;
    CurrencyExchangeHolder.ExchangeCounter counter = currentCounter;
    String newSaleCurrency;
    if (counter != null) {
      newSaleCurrency = counter.getBuyCurrency();
    } else {
      newSaleCurrency = null;
    }
    if (newSaleCurrency == null) {
      newSaleCurrency = "";
    }
    CurrencyExchangeHolder.ExchangeCounter counter1 = currentCounter;
    String newBuyCurrency = null;
    if (counter1 != null) {
      newBuyCurrency = counter1.getSaleCurrency();
    }
    checkAvailableCurr(newSaleCurrency, newBuyCurrency != null ? newBuyCurrency : "");
  }
}
