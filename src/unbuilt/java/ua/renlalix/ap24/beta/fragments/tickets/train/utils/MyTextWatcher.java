/*
 * Copies a field's text into a ticket after every edit, into one of three ticket fields. The
 * two-argument constructor marks the watcher for the student number and series. The three-argument
 * one leaves student false and uses isName to choose between name and surname.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ua.renlalix.ap24.beta.fragments.tickets.train.model.TicketInfo;

public class MyTextWatcher implements TextWatcher {

	private View view;
	TicketInfo ticket;
	boolean student;
	boolean isName;

	//constructor
	public MyTextWatcher(View view, TicketInfo ticket) {
		this.view = view;
		this.ticket = ticket;
		// Only this constructor sets student, so the three-argument form writes to the name or
		// surname instead.
		student=true;
	}

	public MyTextWatcher(View view, TicketInfo ticket, boolean isName) {
		this.view = view;
		this.ticket = ticket;
		this.isName=isName;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The student flag is checked first, so isName matters only when student is false.
		if(student){
			ticket.setStudNumberAndSeries(s.toString());
		}
		else{
			if(isName){
				ticket.setName(s.toString());
			}else{
				ticket.setSurname(s.toString());
			}
		}
	}
}
