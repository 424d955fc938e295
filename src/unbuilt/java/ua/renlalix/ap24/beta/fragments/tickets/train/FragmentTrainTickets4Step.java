/*
 * Shows the final payment step for train tickets. onCreateView binds the layout, reads the train,
 * tickets, price and order hash from the fragment arguments, fills the summary and prefills the
 * e-mail. Payment starts from the pay button, which validates the typed password, or from
 * onSuccessAuth, which drops the password rule and uses the password supplied by the auth flow;
 * both paths go through sendReq. sendReq sends a Tickets2PayAR request and, on either outcome,
 * reports an analytics event and opens TicketsSuccessFragment with the e-mail. The argument fields
 * must be read before readFinalOrder or any request runs, since both use them.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.regex.Pattern;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.data.CardEntry;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.auth.AuthHelper;
import ua.renlalix.ap24.beta.fragments.auth.AuthListener;
import ua.renlalix.ap24.beta.fragments.tickets.result.TicketsSuccessFragment;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Ticket;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Train;
import ua.renlalix.ap24.beta.fragments.tickets.train.requests.Tickets2PayAR;
import ua.renlalix.ap24.beta.utils.CardAdapterHelper;
import ua.renlalix.ap24.beta.utils.PasswordToggleListener;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;

public class FragmentTrainTickets4Step extends BaseFragment implements AuthListener {

	/**
	 * Argument keys: the caller's Bundle must hold a Serializable Train, a Serializable collection
	 * of Ticket, a boolean, a double and a string under these names.
	 */
	public final static String PARAM_TRAIN = "PARAM_TRAIN";
	public final static String PARAM_IS_ELECTRONIC = "PARAM_IS_ELECTRONIC";
	public final static String PARAM_TICKETS = "PARAM_TICKETS";
	public static final String PARAM_PRICE = "PARAM_PRICE";
	public static final String PARAM_ORDER_HASH = "PARAM_ORDER_HASH";

	private Train train;
	private boolean isElectronic;
	private Collection<Ticket> tickets;
	/**
	 * Package-visible; the request callbacks read it to report the amount.
	 */
	double price;
	private String orderHash;

	Spinner cardsSpinner;
	private View vIsElectronic;
	private TextView tvType;
	private TextView tvName;
	private TextView tvFrom;
	private TextView data;
	private TextView tvTo;
	private LinearLayout llPlace;
	private TextView tvPrice;
	EditText editEmail;
	EditText editPass;


	@Override
	protected void setTitle(TextView tvTitle) {
		tvTitle.setText(R.string.ticket_pay);
	}

	/**
	 * Builds a header from transit_from_to filled with six station, date and time values, then
	 * walks the tickets field rather than anything on the train parameter. Each place is followed
	 * by nl and then a space. With two tickets the result is header, nl, place1, nl, space,
	 * place2, nl, space, so each later place starts with a space and the text ends with one.
	 */
	private String buildTripInfoString(Train train, char nl) {
		StringBuilder sb = new StringBuilder();
		sb.append(getLocaleString(R.string.transit_from_to,
				train.getPassengerDepartureStation().getName(),
				train.getPassengerDepartureDateString(),
				train.getPassengerDepartureTimeString(),
				train.getPassengerArrivalStation().getName(),
				train.getPassengerArrivalDateString(),
				train.getPassengerArrivalTimeString()));
		sb.append(nl);
		for(Ticket ticket : tickets) {
			sb.append(formatTicketPlace(ticket));
			sb.append(nl);
			sb.append(' ');
		}
		return sb.toString();
	}

	/**
	 * With car 7 and seat 31 this gives the car_number text, then "7 ", then the place_number
	 * text, then "31".
	 */
	private String formatTicketPlace(Ticket ticket) {
		return getLocaleString(R.string.car_number) + ticket.getCar().getNumber() + " " 
					+ getLocaleString(R.string.place_number) + ticket.getSeat().getNumber();
	}

	/**
	 * Passed to analytics as "trip" on both outcomes; '\n' puts each ticket on its own line after
	 * the success heading.
	 */
	final String getTripInfoForSuccess() {
		return getLocaleString(R.string.train_success) + "\n\n" + buildTripInfoString(train, '\n');
	}

	/**
	 * Run by the pay button. onCreateView registers only the e-mail, so the password rule (1 to 20
	 * characters) is added here, before sendReq validates.
	 */
	final void onPay() {
		validator.addField(editPass, R.string.pass, "", 1, 20, false);
		sendReq(editPass.getText().toString());
	}

	/**
	 * Needs both the views from onCreateView and the argument fields, so it runs after both are
	 * set. The price is printed as a double, so 250 shows as "250.0" followed by the currency
	 * text. The electronic marker is only ever hidden here, so its shown state comes from the
	 * layout. Each call adds one simple_item row per ticket to llPlace.
	 */
	private void readFinalOrder() {
		tvTo.setText(train.getPassengerArrivalStation().getName());
		tvFrom.setText(train.getPassengerDepartureStation().getName());
		tvType.setText(getLocaleString(R.string.train_));
		tvName.setText(train.getNumber());
		tvPrice.setText(price + " " + getLocaleString(R.string.hardcode_uah));
		data.setText(DateFormat.getDateTimeInstance().format(train.getPassengerDepartureDateTime()));

		if (!isElectronic) {
			vIsElectronic.setVisibility(View.GONE);
		}

		for(Ticket ticket : tickets) {
			RobotoMediumTextView l = (RobotoMediumTextView) LayoutInflater.from(fragmentEnvironment).inflate(R.layout.simple_item, null);
			l.setText(formatTicketPlace(ticket));
			llPlace.addView(l);
		}
	}

	/**
	 * Nothing is sent when validation fails. Card, e-mail and password are captured at send time,
	 * while the callbacks read the e-mail field again when they open the result screen.
	 */
	private void sendReq(String pass) {
		if (validator.validate()) {

			final String p = pass;
			final String email = editEmail.getText().toString();
			final String cardId = CardAdapterHelper.getCardId(getActivity(), cardsSpinner.getSelectedItem(), "");

			new ApiRequestTask(new RequestOperation(
					new Tickets2PayAR(cardId, p, email, orderHash)) {

				@Override
				public void onPostOperation(ApiRequest[] request, boolean success) {
					// On completion it reports an event with status "ok", trip text, card id,
					// amount, currency and isBus=false, then opens the result fragment with its
					// last argument true.
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("status", "ok");
					map.put("trip", getTripInfoForSuccess());
					map.put("card", cardId);
					map.put("amt", price);
					map.put("ccy", getLocaleString(R.string.hardcode_uah));
					map.put("isBus", false);
					AppHelper.reportEvent(map);

					Bundle args = new Bundle();
					String email = editEmail.getText().toString();
					args.putString(TicketsSuccessFragment.EXTRA_EMAIL, email);
					AppHelper.showFragment(getActivity(), TicketsSuccessFragment.class, args, true, AnimationType.slide, true);
				}

				@Override
				public boolean onResponceError(int err, String message) {
					// The failure event also carries the server message and error code. errMess
					// reaches the result fragment only when err is 0, and the fragment opens with
					// its last argument false.
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("status", "fail");
					map.put("comment", message);
					map.put("trip", getTripInfoForSuccess());
					map.put("code", err);
					map.put("card", cardId);
					map.put("amt", price);
					map.put("ccy", getLocaleString(R.string.hardcode_uah));
					map.put("isBus", false);
					AppHelper.reportEvent(map);

					Bundle args = new Bundle();
					String email = editEmail.getText().toString();
					args.putString(TicketsSuccessFragment.EXTRA_EMAIL, email);
					if(err == 0) {
						args.putString("errMess", message);	
					}
					AppHelper.showFragment(getActivity(), TicketsSuccessFragment.class, args, true, AnimationType.slide, false);
					return false;
				}

			}, getActivity()
			).start();
		}
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {

		// Inflated without a parent; the root is returned to the base class.
		View root = inflater.inflate(R.layout.fragment_train_tickets_4, null);

		cardsSpinner = (Spinner) root.findViewById(R.id.spCards);
		cardsSpinner.setAdapter(CardAdapterHelper.createCardsAdapter(getActivity(), null, true, false, null, null, null, null, true));
		CardAdapterHelper.sortSpinner(cardsSpinner, CardAdapterHelper.DPAN_ASC);

		editPass = (EditText) root.findViewById(R.id.edit_pass);
		editEmail = (EditText) root.findViewById(R.id.edit_email);

		vIsElectronic = root.findViewById(R.id.tickets_is_electronic);
		tvType = (TextView) root.findViewById(R.id.tickets_step6_type);
		tvName = (TextView) root.findViewById(R.id.tickets_step6_name);
		tvFrom = (TextView) root.findViewById(R.id.tickets_step6_from);
		data = (TextView) root.findViewById(R.id.tickets_step6_date_arr);
		tvTo = (TextView) root.findViewById(R.id.tickets_step6_to);
		tvPrice = (TextView) root.findViewById(R.id.tickets_step6_cost);
		llPlace = (LinearLayout) root.findViewById(R.id.tickets_step6_places);

		ButtonNextView buttonPay = (ButtonNextView) root.findViewById(R.id.tickets_step6_pay);
		buttonPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPay();
			}
		});

		// Drops rules left from an earlier view, so only the e-mail is checked until onPay adds
		// the password.
		validator.clear();
		validator.addEmailField(editEmail, "E-mail");

		CheckBox vCheckPass = (CheckBox) root.findViewById(R.id.checkPass);
		vCheckPass.setOnCheckedChangeListener(new PasswordToggleListener(editPass));

		// getArguments must be non-null here. The collection cast is unchecked, so a wrong element
		// type surfaces only when a ticket is used.
		Bundle args = getArguments();
		train = (Train) args.getSerializable(PARAM_TRAIN);

		isElectronic = args.getBoolean(PARAM_IS_ELECTRONIC);
		tickets = (Collection<Ticket>) args.getSerializable(PARAM_TICKETS);
		price = args.getDouble(PARAM_PRICE);
		orderHash = args.getString(PARAM_ORDER_HASH);

		// Prefill the e-mail with a device account name that looks like an address
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		// Every matching account name is written to the field, so when several match, the last one
		// in the returned order stays.
		Account[] accounts = AccountManager.get(getActivity()).getAccounts();
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				String possibleEmail = account.name;
				editEmail.setText(possibleEmail);
			}
		}

		// Looks the selected id up in AppHelper.getCards() and switches the password hint to
		// pay_pas when a matching CardEntry exists. No branch resets the hint when nothing
		// matches.
		cardsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				String card = CardAdapterHelper.getCardId(getActivity(), cardsSpinner.getSelectedItem(), "");
				CardEntry cardEntry = null;
				for (CardEntry cardEntryTmp : AppHelper.getCards()) {
					if (cardEntryTmp.getCardId().equals(card)) {
						cardEntry = cardEntryTmp;
						break;
					}
				}
				if (cardEntry != null) {
					editPass.setHint(getLocaleString(R.string.pay_pas));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}


		});

		// Fills the summary after the arguments are read. AuthHelper is set up last, with this
		// fragment as the listener that receives onSuccessAuth.
		readFinalOrder();
		AuthHelper.init(getActivity(), editPass, this);
		return root;
	}

	@Override
	public void onSuccessAuth(String pass) {
		validator.removeField(editPass);
		sendReq(pass);
	}

}
