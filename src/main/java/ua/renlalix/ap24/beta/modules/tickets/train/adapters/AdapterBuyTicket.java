/*
 * List adapter that renders one editable passenger form per Ticket. Each form has car and seat,
 * price, name, surname, student card, child and student switches, a birth-date picker and a
 * rebuilt list of service checkboxes. Every edit is written straight into the Ticket objects of
 * the list given to the constructor, which getTickets hands back to the caller. Rows are recycled
 * through ViewHolder, so each bind detaches the listeners left from the previous binding before
 * filling values, then attaches new ones for the current position. Child and student are mutually
 * exclusive and drive the ticket's typeId: 2 for child, 3 for student, 1 otherwise. A service with
 * id 1 is treated as bedding whose cost can be taken off the displayed price.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.adapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.modules.tickets.train.model.Ticket;
import ua.renlalix.ap24.beta.modules.tickets.train.utils.MyTextWatcher;
import ua.renlalix.ap24.beta.views.EditTextInTextInputLayout;

public class AdapterBuyTicket extends BaseAdapter {


    /**
     * Held by reference and mutated in place by the watchers, switches, date picker and service
     * checkboxes.
     */
    private ArrayList<Ticket> tickets;

    private Context context;


    public AdapterBuyTicket(Context context, ArrayList<Ticket> tickets) {
        this.context = context;
        this.tickets = tickets;

    }



    @Override
    public int getCount() {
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







    /**
     * Binds one ticket to a possibly recycled row. The order matters: old listeners are removed,
     * values are set, then fresh listeners are attached. Otherwise programmatic setText and
     * setChecked calls would write into the ticket that the row showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Ticket ticket = getItem(position);

        // A null entry in the list yields a null view for that position.
        if (ticket == null) {
            return null;
        }
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tickets_train_fragment_4_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.numberOfCar = (TextView) convertView.findViewById(R.id.numberOfcar);
            holder.numberOfPlace = (TextView) convertView.findViewById(R.id.numberPlace);
            holder.costOfTicket = (TextView) convertView.findViewById(R.id.costOfTicket);
            holder.editName = (EditText) convertView.findViewById(R.id.editName);
            holder.editSurname = (EditText) convertView.findViewById(R.id.editSurname);
            holder.dateChild = (ButtonNextView) convertView.findViewById(R.id.tickets_step4_date_child);
            holder.checkBoxChildTicket = (SwitchCompat) convertView.findViewById(R.id.checkBoxChildTicket);
            holder.llDate = (LinearLayout) convertView.findViewById(R.id.llDate);

            holder.checkBoxStudentTicket = (SwitchCompat) convertView.findViewById(R.id.checkBoxStudentTicket);
            holder.llSeriesStudCard = (LinearLayout) convertView.findViewById(R.id.llSeriesStudCard);
            holder.editSeriesStudCard = (EditTextInTextInputLayout) convertView.findViewById(R.id.editSeriesStudCard);

            holder.service = (LinearLayout) convertView.findViewById(R.id.vgServices);
            holder.serviceText = (TextView) convertView.findViewById(R.id.serviceText);

            // These first watchers are never attached. They only give the remove calls below a
            // non-null argument on a freshly inflated row.
            holder.watcherName = new MyTextWatcher(ticket, true);
            holder.watcherSurName = new MyTextWatcher(ticket, false);
            holder.watcherStudCard = new MyTextWatcher(ticket);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Two decimals with Locale.US, so 123.5 shows as "123.50" followed by the currency.
        // addServices may overwrite this when a bedding service is present.
        holder.costOfTicket.setText(String.format(Locale.US, "%.2f", ticket.getPrice()) + " " + context.getString(R.string.ccy));
        // An empty service list also clears checkboxes left from a recycled row.
        if (ticket.getServicesList().size() == 0) {
            holder.serviceText.setVisibility(View.GONE);
            holder.service.removeAllViews();
        } else {
            holder.serviceText.setVisibility(View.VISIBLE);
            addServices(holder, ticket, position);
        }

        holder.dateChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateSet(holder.dateChild, position);
            }
        });
        holder.dateChild.setText(ticket.getViewbirthDate());
        // Detached before setChecked, because the old listeners still hold the previous bind's
        // position and would apply the change to that ticket.
        holder.checkBoxChildTicket.setOnCheckedChangeListener(null);
        holder.checkBoxStudentTicket.setOnCheckedChangeListener(null);
        holder.checkBoxChildTicket.setChecked(ticket.isBaby());
        holder.checkBoxStudentTicket.setChecked(ticket.isStudent());


        holder.editName.clearFocus();
        holder.editSurname.clearFocus();
        holder.editSeriesStudCard.clearFocus();
        // Removing the old watchers before setText keeps the programmatic text from being written
        // into the previously bound ticket.
        holder.editName.removeTextChangedListener(holder.watcherName);
        holder.editSurname.removeTextChangedListener(holder.watcherSurName);
        holder.editSeriesStudCard.getEditText().removeTextChangedListener(holder.watcherStudCard);
        holder.editName.setText(String.valueOf(ticket.getName()));
        holder.editSurname.setText(String.valueOf(ticket.getSurname()));
        holder.editSeriesStudCard.setText(String.valueOf(ticket.getStudCardNumber()));

        // New watchers are bound to this ticket, so typing updates only it.
        holder.watcherName = new MyTextWatcher(ticket, true);
        holder.watcherSurName = new MyTextWatcher(ticket, false);
        holder.watcherStudCard = new MyTextWatcher(ticket);
        holder.editName.addTextChangedListener(holder.watcherName);
        holder.editSurname.addTextChangedListener(holder.watcherSurName);
        holder.editSeriesStudCard.getEditText().addTextChangedListener(holder.watcherStudCard);
        holder.numberOfCar.setText(context.getString(R.string.car_list) + " " + ticket.getCarNumber());
        holder.numberOfPlace.setText(context.getString(R.string.place_number_) + ticket.getPlaceNumber());

        // The ticket is looked up by position when the switch is toggled, not captured at bind
        // time.
        holder.checkBoxStudentTicket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Ticket ticket = tickets.get(position);
                setStudent(ticket, holder, isChecked);
            }
        });

        holder.checkBoxChildTicket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Ticket ticket = tickets.get(position);
                setBaby(ticket, holder, isChecked);
            }
        });

        // Syncs visibility and typeId with the stored flags now that the listeners are attached.
        // If a ticket is both student and child, setStudent runs first and unchecks the child
        // switch. That fires setBaby(false), so ticket.isBaby() is false by the next line and the
        // student state wins. Each bind of a student row also schedules focus on the card field.
        setStudent(ticket, holder, ticket.isStudent());
        setBaby(ticket, holder, ticket.isBaby());

        return convertView;
    }

    /**
     * Rebuilds one checkbox per service on every bind. Each box's tag holds the service id, which
     * clickService reads back.
     */
    private void addServices(final ViewHolder holder, Ticket ticket, final int position) {
        holder.service.removeAllViews();
        for (Ticket.Services services : ticket.getServicesList()) {
            CheckBox serviceCh = (CheckBox) LayoutInflater.from(context).inflate(R.layout.tickets_train_fragment_4_footer, holder.service, false);
            serviceCh.setOnCheckedChangeListener(null);
            serviceCh.setText(services.getName());
            serviceCh.setTag(services.getId());

            // Id 1 is handled as bedding. isFirstBedinit selects it on the first bind only and
            // clears the flag, so later binds keep the user's choice.
            if (services.getId() == 1) {
                if(services.isFirstBedinit()){
                    services.setSelected(true);
                    services.setFirstBedinit(false);
                }
                if (ticket.getBedPrice() > 0) {
                    serviceCh.setEnabled(true);
                } else {
                    serviceCh.setEnabled(false);
                    serviceCh.setChecked(true);
                }
                // The displayed price drops the bed price only when bedding is unselected and the
                // bed price is positive. For example, price 500 and bed price 60 give "440.00".
                double price = ticket.getPrice();
                if(!services.isSelected() && ticket.getBedPrice() > 0) {
                    price = ticket.getPrice() - ticket.getBedPrice();
                }
                holder.costOfTicket.setText(String.format(Locale.US, "%.2f", price) + " " + context.getString(R.string.ccy));
            }
            serviceCh.setChecked(services.isSelected());
            // Attached after setChecked so that restoring the stored state does not trigger
            // clickService.
            serviceCh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    clickService(buttonView, position, holder, isChecked);
                }
            });
            holder.service.addView(serviceCh);
        }
    }

    /**
     * Reacts to a service checkbox toggle. The ticket's own price is never changed; only the
     * displayed text is. Every service in the ticket whose id matches the tag gets the new
     * selected state.
     */
    private void clickService(View v, int position, ViewHolder holder, boolean isChecked) {
        int srvId = (int) v.getTag();
        Ticket ticket = tickets.get(position);
        double price;
        if (srvId == 1) {
            price = ticket.getPrice();
            // Same rule as in addServices: the full price when bedding is checked or has no
            // positive bed price, else price minus bed price.
            if(isChecked || ticket.getBedPrice() <= 0){
                price = ticket.getPrice();
            }else{
                price = ticket.getPrice()-ticket.getBedPrice();
            }
            holder.costOfTicket.setText(String.valueOf(String.format(Locale.US, "%.2f", price) + " " + context.getString(R.string.ccy)));
        }
        for (Ticket.Services services : ticket.getServicesList()) {
            if (services.getId() == srvId) {
                services.setSelected(isChecked);
            }
        }
    }

    /**
     * Opens a date picker preset to today and validates the chosen child birth date. A date is
     * rejected with a toast if it lies after the current moment, or if it falls before the arrival
     * date minus 14 years. Only accepted dates are stored on the ticket and shown on the button.
     */
    private void onDateSet(final ButtonNextView v, final int position) {

        @SuppressWarnings("deprecation")
        Time time = new Time();
        time.set(System.currentTimeMillis());
        DatePickerDialog temp = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        // Time fields are cleared so both calendars compare by day. A birth date
                        // of today therefore stays before the current moment and passes the future
                        // check.
                        calendar.clear(Calendar.HOUR);
                        calendar.clear(Calendar.HOUR_OF_DAY);
                        calendar.clear(Calendar.MINUTE);
                        calendar.clear(Calendar.SECOND);
                        calendar.clear(Calendar.MILLISECOND);
                        calendar.clear(Calendar.AM_PM);
                        if(calendar.after(Calendar.getInstance())) {
                            showToastMessageShort(context.getResources().getString(R.string.train_child_age_error_future));
                            return;
                        }
                        // the child must be younger than 14 years on the arrival date
                        Calendar cal = Calendar.getInstance();
                        Date date = tickets.get(position).getPassengerArrivalDate();
                        cal.setTime(date);
                        cal.add(Calendar.YEAR, -14);
                        cal.add(Calendar.DAY_OF_MONTH, 0);
                        cal.clear(Calendar.HOUR);
                        cal.clear(Calendar.HOUR_OF_DAY);
                        cal.clear(Calendar.MINUTE);
                        cal.clear(Calendar.SECOND);
                        cal.clear(Calendar.MILLISECOND);
                        cal.clear(Calendar.AM_PM);
                        // Only dates strictly earlier than the cutoff are rejected. A birth date
                        // exactly 14 years before the arrival day is accepted.
                        if (calendar.before(cal)) {
                            showToastMessageShort(context.getResources().getString(R.string.train_child_age_error));
                            return;
                        } else {
                            // monthOfYear is zero-based, hence +1. Day 7 with month index 2 is
                            // stored as "<year>-03-07" and shown as "07.03.<year>".
                            tickets.get(position).setBirthDate(String.format("%02d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
                            tickets.get(position).setViewbirthDate(String.format("%02d.%02d.%d", dayOfMonth, monthOfYear + 1, year));
                            v.setText(String.format("%02d.%02d.%d", dayOfMonth, monthOfYear + 1, year));
                        }
                    }
                },
                time.year,
                time.month,
                time.monthDay
        );
        temp.show();

    }

    /**
     * ticket.setBaby runs before the student switch is unchecked. When that uncheck fires
     * setStudent(false), isBaby() is already true, so typeId is not reset to 1, and the next step
     * sets it to 2.
     */
    private void setBaby(Ticket ticket, final ViewHolder holder, boolean isBaby) {
        ticket.setBaby(isBaby);
        if (isBaby) {
            holder.llDate.setVisibility(View.VISIBLE);
            if (ticket.isStudent()) {
                holder.checkBoxStudentTicket.setChecked(false);
            }
            ticket.setTypeId(2);
        } else {
            if (!ticket.isStudent()) {
                ticket.setTypeId(1);
            }
            holder.llDate.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setBaby. The card field is focused after a 50 ms post with the caret at the end, so
     * it runs after the row is laid out.
     */
    private void setStudent(Ticket ticket, final ViewHolder holder, boolean isStudent) {
        ticket.setStudent(isStudent);
        if (isStudent) {
            holder.llSeriesStudCard.setVisibility(View.VISIBLE);
            if (ticket.isBaby()) {
                holder.checkBoxChildTicket.setChecked(false);
            }
            ticket.setTypeId(3);

            holder.editSeriesStudCard.getEditText().postDelayed(() -> {
                holder.editSeriesStudCard.getEditText().requestFocus();
                holder.editSeriesStudCard.getEditText().setSelection(holder.editSeriesStudCard.getEditText().getText().length());
            }, 50L);
        } else {
            if (!ticket.isBaby()) {
                ticket.setTypeId(1);
            }
            holder.llSeriesStudCard.setVisibility(View.GONE);
        }
    }

    private void showToastMessageShort(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Caches the row's views together with the watchers currently attached, so the next bind can
     * detach exactly those watchers.
     */
    private static class ViewHolder {
        TextView numberOfCar;
        TextView numberOfPlace;
        TextView costOfTicket;
        TextView serviceText;
        EditText editName;
        EditText editSurname;
        ButtonNextView dateChild;
        SwitchCompat checkBoxChildTicket, checkBoxStudentTicket;
        LinearLayout llDate, llSeriesStudCard, service;
        EditTextInTextInputLayout editSeriesStudCard;
        MyTextWatcher watcherName, watcherSurName, watcherStudCard;
    }

    /**
     * Returns the same list the adapter edits, carrying all user changes.
     */
    public ArrayList<Ticket> getTickets() {
        return tickets;
    }
}
