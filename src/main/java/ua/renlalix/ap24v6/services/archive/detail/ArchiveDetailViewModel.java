/*
 * Turns one archived payment record into the ordered rows of a detail screen and publishes them
 * through LiveData. When a record is given, the constructor builds the list once.
 * makeListFromArchive clears the data list, then appends date and status, an optional status
 * description, the sum with its description, action buttons chosen by payment type, and a divider.
 * It then adds card, receiver, commission and payment-number rows and drops a divider left at the
 * end. Card names come from the cards repository, which the one-argument constructor takes from
 * the shared holder.
 */
package ua.renlalix.ap24v6.services.archive.detail;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24v6.services.archive.ArchiveStatusRules;
import ua.renlalix.ap24v6.services.archive.models.ArchiveData;
import ua.renlalix.ap24v6.services.archive.models.ArchiveError;
import ua.renlalix.ap24v6.services.archive.models.ArchivePayer;
import ua.renlalix.ap24v6.services.detail.model.ButtonsState;
import ua.renlalix.ap24v6.services.detail.model.DetailActionModel;
import ua.renlalix.ap24v6.services.detail.model.DetailDateAndStatusModel;
import ua.renlalix.ap24v6.services.detail.model.DetailDividerModel;
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel;
import ua.renlalix.ap24v6.services.detail.model.DetailModel;
import ua.renlalix.ap24v6.services.detail.model.DetailPaymentDescriptionModel;
import ua.renlalix.ap24v6.services.detail.model.DetailSumWithDescriptionModel;
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel;
import ua.renlalix.ap24v6.services.templates.TemplateType;
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.StepUtils;
import ua.renlalix.p24core.activity.BaseP24ViewModel;
import ua.renlalix.p24core.cards.format.AmountFormatter;
import ua.renlalix.p24core.cards.repositories.CardRepository;
import ua.renlalix.p24core.cards.repositories.CardsRepository;

public final class ArchiveDetailViewModel extends BaseP24ViewModel {
	/**
	 * Receives the data list object itself, so a rebuild clears and refills the same list that
	 * observers were given.
	 */
	private final MutableLiveData<List<DetailModel>> archiveDetailLiveData;
	private final List<DetailModel> data;
	private final CardsRepository cardsRepository;

	public final MutableLiveData<List<DetailModel>> getArchiveDetailLiveData() {
		return this.archiveDetailLiveData;
	}

	/**
	 * The order of the appends sets the order of the rows on screen. Clearing first keeps a
	 * repeated call from doubling the rows.
	 */
	private final void makeListFromArchive(ArchiveData archiveData) {
		this.data.clear();
		this.data.add(new DetailDateAndStatusModel(archiveData.getDate(), archiveData.getStatus(), archiveData.getType()));
		String status = archiveData.getStatus();
		// The description row is considered only for a non-empty status that ArchiveStatusRules
		// does not hide for this type.
		if (!(status == null || status.length() == 0)
				&& !ArchiveStatusRules.INSTANCE.isDescriptionHidden(archiveData.getStatus(), archiveData.getType())) {
			boolean isMobipayError;
			boolean isP2PError;
			// For MOBIPAY with status e, s or d, an empty or missing error message suppresses the
			// description row. For example, status s with a null error sets isMobipayError to
			// true.
			if ((Intrinsics.areEqual(archiveData.getStatus(), "e")
					|| Intrinsics.areEqual(archiveData.getStatus(), "s") || Intrinsics.areEqual(archiveData.getStatus(), "d"))
					&& Intrinsics.areEqual(archiveData.getType(), TemplateType.MOBIPAY.getValue())) {
				ArchiveError error = archiveData.getError();
				String message = error != null ? error.getMessage() : null;
				isMobipayError = message == null || message.length() == 0;
			} else {
				isMobipayError = false;
			}
			// For every other type, only status e without a message suppresses the row. A P2P
			// record with status s and no error still gets the row, with an empty message.
			if (Intrinsics.areEqual(archiveData.getStatus(), "e")
					&& !Intrinsics.areEqual(archiveData.getType(), TemplateType.MOBIPAY.getValue())) {
				ArchiveError error3 = archiveData.getError();
				String message3 = error3 != null ? error3.getMessage() : null;
				isP2PError = message3 == null || message3.length() == 0;
			} else {
				isP2PError = false;
			}
			if (!isMobipayError && !isP2PError) {
				List list = this.data;
				String type = archiveData.getType();
				// A null type and a null message become empty strings for the row. The status is
				// already known to be non-empty here.
				if (type == null) {
					type = "";
				}
				String status2 = archiveData.getStatus();
				ArchiveError error2 = archiveData.getError();
				String message2 = error2 != null ? error2.getMessage() : null;
				if (message2 == null) {
					message2 = "";
				}
				list.add(new DetailPaymentDescriptionModel(type, status2, message2));
			}
		}
		// Amount and currency both come from the payer, so a missing payer passes two nulls to
		// formatAmount.
		ArchivePayer amountPayer = archiveData.getPayer();
		ArchivePayer currencyPayer = archiveData.getPayer();
		this.data.add(new DetailSumWithDescriptionModel(AmountFormatter.CardAmountFormatter.formatAmount(amountPayer != null ? amountPayer.getAmount() : null, currencyPayer != null ? currencyPayer.getCurrency() : null), DimensionUtils.formatDescription(archiveData.getDescription()), 0, null, 12, null));
		// Given type and status, the lambda adds one action row. P2P gets retry and receipt when
		// the status is p, and MOBIPAY gets them when the status is b. Otherwise each gets retry
		// only, and any other type gets no button row.
		StepUtils.applyTo(archiveData.getType(), archiveData.getStatus(), (Function2<String, String, Object>) (pt, s) -> {
			if (Intrinsics.areEqual(pt, TemplateType.P2P.getValue())) {
				return this.data.add(new DetailActionModel(Intrinsics.areEqual(s, "p") ? ButtonsState.RETRY_AND_RECEIPT : ButtonsState.RETRY));
			}
			if (!Intrinsics.areEqual(pt, TemplateType.MOBIPAY.getValue())) {
				return Unit.INSTANCE;
			}
			return this.data.add(new DetailActionModel(Intrinsics.areEqual(s, "b") ? ButtonsState.RETRY_AND_RECEIPT : ButtonsState.RETRY));
		});
		// Separates the summary rows above from the detail rows below. It is removed at the end
		// when no row follows it.
		this.data.add(new DetailDividerModel());
		ArchivePayer payer = archiveData.getPayer();
		if (payer != null) {
			CardIdAndNumber card = payer.getCard();
			if (card != null) {
				String id = card.getId();
				if (id != null) {
					// A TRANSACTIONS record labels the row text_card and other types use
					// from_card. The card name is looked up by id and is null when no card
					// matches.
					this.data.add(new DetailFromCardModel(id, Intrinsics.areEqual(archiveData.getType(), TemplateType.TRANSACTIONS.getValue()) ? ua.renlalix.ap24.R.string.text_card : ua.renlalix.ap24.R.string.from_card, cardName(id), null, true, null, null, null));
				}
			}
		}
		// Only P2P and MOBIPAY get a receiver row. P2P gets a card row with the receiver's name,
		// and MOBIPAY shows the receiver's name under the phone-number label.
		if (Intrinsics.areEqual(archiveData.getType(), TemplateType.P2P.getValue())) {
			ArchivePayer receiver = archiveData.getReceiver();
			if (receiver != null) {
				StepUtils.applyTo(receiver.getCard(), receiver.getName(), (Function2<CardIdAndNumber, String, Boolean>) (receiverCard, name) ->
						this.data.add(new DetailFromCardModel(receiverCard.getId(), ua.renlalix.ap24.R.string.receiver, name, null, true, null, null, null)));
			}
		} else if (Intrinsics.areEqual(archiveData.getType(), TemplateType.MOBIPAY.getValue())) {
			ArchivePayer receiver2 = archiveData.getReceiver();
			if (receiver2 != null) {
				String name = receiver2.getName();
				if (name != null) {
					this.data.add(new DetailUsualModel(dynamic.components.R.string.phone_number, name, false));
				}
			}
		}
		ArchivePayer payer2 = archiveData.getPayer();
		if (payer2 != null) {
			Number commission = payer2.getCommission();
			if (commission != null) {
				List list3 = this.data;
				// The commission is widened to Double and formatted in the payer's currency, the
				// same one used for the sum.
				Double valueOf = Double.valueOf(commission.doubleValue());
				ArchivePayer payer3 = archiveData.getPayer();
				list3.add(new DetailUsualModel(ua.renlalix.ap24.R.string.commission, AmountFormatter.CardAmountFormatter.formatAmount(valueOf, payer3 != null ? payer3.getCurrency() : null), false));
			}
		}
		String paymentNumber = archiveData.getPaymentNumber();
		if (!(paymentNumber == null || paymentNumber.length() == 0)) {
			// The final true flag sets this row apart from the phone and commission rows, which
			// pass false.
			this.data.add(new DetailUsualModel(ua.renlalix.ap24.R.string.payment_number, archiveData.getPaymentNumber(), true));
		}
		// drop a trailing divider
		if (CollectionsKt.lastOrNull(this.data) instanceof DetailDividerModel) {
			// For example, a record with no payer card, a type other than P2P or MOBIPAY, no
			// commission and no payment number ends with the divider, which is removed here.
			List<DetailModel> list2 = this.data;
			list2.remove(CollectionsKt.getLastIndex(list2));
		}
		// Publishing happens once, after every row is in place, so observers never see a
		// half-built list.
		this.archiveDetailLiveData.setValue(this.data);
	}

	/**
	 * With a null archiveData, the list stays empty and the LiveData is never given a value.
	 */
	public ArchiveDetailViewModel(ArchiveData archiveData, CardsRepository cardRepository) {
		super(false);
		this.cardsRepository = cardRepository;
		this.archiveDetailLiveData = new MutableLiveData();
		this.data = new ArrayList();
		if (archiveData != null) {
			makeListFromArchive(archiveData);
		}
	}

	/** The rows of archiveData, with card names from the shared cards repository. */
	public ArchiveDetailViewModel(ArchiveData archiveData) {
		this(archiveData, CardRepository.CardRepositoryHolder.getInstance());
	}

	/** The name of the card with this id, or null when the client has no such card. */
	private String cardName(String cardId) {
		ua.renlalix.p24core.cards.models.CardModel card = this.cardsRepository.findCardById(cardId);
		return card != null ? card.getName() : null;
	}

	/**
	 * When bit 2 of i is set, the shared holder's repository replaces the passed cardsRepository.
	 */
	public /* synthetic */ ArchiveDetailViewModel(ArchiveData archiveData, CardsRepository cardsRepository, int i, DefaultConstructorMarker marker) {
		this(archiveData, (i & 2) != 0 ? CardRepository.CardRepositoryHolder.getInstance() : cardsRepository);
	}
}
