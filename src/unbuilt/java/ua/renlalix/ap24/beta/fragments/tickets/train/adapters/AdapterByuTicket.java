/*
 * Backs a list with one editable row per ticket. Row i reads and writes the TicketInfo at index i
 * of ticketInfoGlobal and shows seat i of places. Each row binds name, surname and student card
 * text to its TicketInfo through MyTextWatcher, shows either the regular or the promo price, and
 * keeps the child and student checkboxes mutually exclusive. A child birth date is picked through
 * onDateSet, which checks it against the train's arrival. The setters must supply ticket infos,
 * places, train, car label, price and promo before rows are drawn, and ticketInfoGlobal and places
 * need at least as many entries as tickets.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.adapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.PromoTrain;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Seat;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Ticket;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.TicketInfo;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Train;
import ua.renlalix.ap24.beta.fragments.tickets.train.utils.MyTextWatcher;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;

public class AdapterByuTicket extends BaseAdapter {

	/**
	 * Per-row passenger data, indexed by list position and changed directly by the row listeners.
	 */
	ArrayList<TicketInfo> ticketInfoGlobal;
	Context context;
	private LayoutInflater lInflater;
	private ArrayList<Ticket> tickets;

	Train train;
	private ArrayList<Seat> places;
	/**
	 * Holds the row most recently inflated by getView.
	 */
	private View view;
	/**
	 * Shown as the car label in every row; stays empty until setIndexOfCurCar is called.
	 */
	private String indexOfCurCar = "";
	private String priceOfTicket = "";
	private PromoTrain promo;

	public AdapterByuTicket(Context context, ArrayList<Ticket> tickets) {
		this.context = context;
		this.tickets = tickets;
		lInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Opens a date picker set to today. A toast rejects the picked date if it is after the current
	 * moment, or if it falls before the train's arrival date moved back 14 years. Otherwise the
	 * date is stored as day.month.year on the row's TicketInfo and shown on the button.
	 */
	final void onDateSet(final ButtonNextView dateView, final int position) {

		Time today = new Time();
		today.set(System.currentTimeMillis());

		DatePickerDialog d = new DatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

						// The time-of-day fields are cleared so only the day counts. Picking today
						// gives midnight, which is before now, so it passes the future check.
						Calendar cal = Calendar.getInstance();
						cal.set(year, monthOfYear, dayOfMonth);
						cal.clear(Calendar.HOUR);
						cal.clear(Calendar.HOUR_OF_DAY);
						cal.clear(Calendar.MINUTE);
						cal.clear(Calendar.SECOND);
						cal.clear(Calendar.MILLISECOND);
						cal.clear(Calendar.AM_PM);

						if (cal.after(Calendar.getInstance())) {
							showToastMessageShort(context.getResources().getString(R.string.train_child_age_error_future));
						} else {
							// A child passenger must be born no earlier than 14 years before arrival
							Calendar childMaxBirthDate = Calendar.getInstance();
							// An arrival on day D of month M in year Y gives a limit of D.M.(Y-14)
							// at midnight. A birth date one day earlier is rejected; the same day
							// is accepted.
							childMaxBirthDate.setTime(train.getPassengerArrivalDateTime());
							childMaxBirthDate.add(Calendar.YEAR, -14);
							childMaxBirthDate.add(Calendar.DAY_OF_MONTH, 0);
							childMaxBirthDate.clear(Calendar.HOUR);
							childMaxBirthDate.clear(Calendar.HOUR_OF_DAY);
							childMaxBirthDate.clear(Calendar.MINUTE);
							childMaxBirthDate.clear(Calendar.SECOND);
							childMaxBirthDate.clear(Calendar.MILLISECOND);
							childMaxBirthDate.clear(Calendar.AM_PM);
							if (cal.before(childMaxBirthDate)) {
								showToastMessageShort(context.getResources().getString(R.string.train_child_age_error));
							}else {
								// monthOfYear is zero-based, hence the +1: day 5 with month index
								// 2 gives "05.03." followed by the year.
								ticketInfoGlobal.get(position).setChildDate(
										String.format("%02d.%02d.%d", (dayOfMonth),
												(monthOfYear + 1),
												(year)));
								dateView.setText(String.format("%02d.%02d.%d", (dayOfMonth),
										(monthOfYear + 1),
										(year)));
							}
						}
					}
		}, today.year, today.month, today.monthDay);

		d.show();
	}

	final void showToastMessageShort(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public int getCount() {
		// The row count comes from tickets alone, and the parallel lists are indexed with the same
		// positions.
		return tickets.size();
	}

	@Override
	public Ticket getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<Ticket> getTickets() {
		return tickets;
	}

	public Train getTrain() {
		return train;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated on every call, so no view ever
		// collects listeners from an earlier row.
		view = lInflater.inflate(R.layout.row_of_ticket, parent, false);

		RobotoMediumTextView numberOfCarAndPlace = (RobotoMediumTextView) view.findViewById(R.id.numberOfCarAndPlace);

		final RobotoMediumTextView costOfTicket = (RobotoMediumTextView) view.findViewById(R.id.costOfTicket);

		EditText editName = (EditText) view.findViewById(R.id.editName);
		EditText editSurname = (EditText) view.findViewById(R.id.editSurname);
		RobotoMediumTextView tvInfoPrice = (RobotoMediumTextView) view.findViewById(R.id.tvInfoPrice);

		final ButtonNextView childDate = (ButtonNextView) view
				.findViewById(R.id.tickets_step4_date_child);
		final CheckBox checkBoxChild = (CheckBox) view
				.findViewById(R.id.checkBoxChildTicket);

		final LinearLayout layoutDateChild = (LinearLayout) view
				.findViewById(R.id.llDate);

		final CheckBox checkBoxStudentTicket = (CheckBox) view.findViewById(R.id.checkBoxStudentTicket);
		final LinearLayout layoutSeriesStudentCard = (LinearLayout) view.findViewById(R.id.llSeriesStudCard);
		EditText editSeriesStudCard = (EditText) view.findViewById(R.id.editSeriesStudCard);

		// The watchers are attached before the saved values are written back, so those setText
		// calls also pass through them.
		editName.addTextChangedListener(new MyTextWatcher(view, ticketInfoGlobal.get(position), true));
		editSurname.addTextChangedListener(new MyTextWatcher(view, ticketInfoGlobal.get(position), false));
		editSeriesStudCard.addTextChangedListener(new MyTextWatcher(view, ticketInfoGlobal.get(position)));


		editName.setText(String.valueOf(ticketInfoGlobal.get(position).getName()));
		editSurname.setText(String.valueOf(ticketInfoGlobal.get(position).getSurname()));
		editSeriesStudCard.setText(String.valueOf(ticketInfoGlobal.get(position).getStudNumberAndSeries()));


		// The car label is the same in every row; the place number comes from places at this
		// position.
		numberOfCarAndPlace.setText(context.getString(R.string.car_list) + " " + indexOfCurCar
				+ ", " + context.getString(R.string.place_number) + places.get(position).getNumber());

		// The promo covers only the first getTicketsCount() rows, and only when checkMaxMinPrice
		// accepts priceOfTicket. With a count of 2, rows 0 and 1 show the promo price and comment,
		// and row 2 shows priceOfTicket.
		if (promo != null && promo.getTicketsCount() > position && promo.checkMaxMinPrice(priceOfTicket)) {
			tvInfoPrice.setText(promo.getComment());
			tvInfoPrice.setVisibility(View.VISIBLE);
			costOfTicket.setText(promo.getPrice() + " " + context.getString(R.string.bplan_ccy));
		} else {
			tvInfoPrice.setVisibility(View.GONE);
			costOfTicket.setText(priceOfTicket + " " + context.getString(R.string.bplan_ccy));
		}

		childDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDateSet(childDate, position);

			}
		});

		childDate.setText(ticketInfoGlobal.get(position).getChildDate());

		// Set before the saved state is restored, so restoring also sets the date layout's
		// visibility. Checking this box unchecks the student box.
		checkBoxChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ticketInfoGlobal.get(position).setCheckBoxChild(isChecked);
				if (isChecked) {
					layoutDateChild.setVisibility(View.VISIBLE);
					layoutSeriesStudentCard.setVisibility(View.GONE);
					checkBoxStudentTicket.setChecked(false);
				} else {
					layoutDateChild.setVisibility(View.GONE);
				}
			}
		});
		checkBoxChild.setChecked(ticketInfoGlobal.get(position).isCheckBoxChild());

		checkBoxStudentTicket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ticketInfoGlobal.get(position).setCheckBoxStud(isChecked);
				if (isChecked) {
					layoutSeriesStudentCard.setVisibility(View.VISIBLE);
					layoutDateChild.setVisibility(View.GONE);
					checkBoxChild.setChecked(false);
				} else {
					layoutSeriesStudentCard.setVisibility(View.GONE);
				}
			}
		});
		// The student box is restored after the child box and its listener is attached first. So
		// if a TicketInfo holds both flags, the student state wins: checking it clears the child
		// box, whose listener records false.
		checkBoxStudentTicket.setChecked(ticketInfoGlobal.get(position).isCheckBoxStud());
		return view;
	}

	public void setIndexOfCurCar(String indexOfCurCar) {
		this.indexOfCurCar = indexOfCurCar;
	}

	public void setPlaces(ArrayList<Seat> places) {
		this.places = places;
	}

	public void setPriceOfTicket(String priceOfTicket) {
		this.priceOfTicket = priceOfTicket;
	}

	public void setPromo(PromoTrain promo) {
		this.promo = promo;
	}

	public void setTicketInfoGlobal(ArrayList<TicketInfo> ticketInfoGlobal) {
		this.ticketInfoGlobal = ticketInfoGlobal;
		// Only this setter refreshes the list; the other setters take effect at the next redraw.
		notifyDataSetChanged();
	}

	public void setTrain(Train train) {
		this.train = train;
	}

}
