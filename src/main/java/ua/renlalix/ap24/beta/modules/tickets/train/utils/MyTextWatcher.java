/*
 * Copies the text of an edited field into a Ticket after each change. The one-argument constructor
 * sends it to the student card number, and the two-argument one sends it to the name or the
 * surname depending on its flag.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.utils;

import android.text.Editable;
import android.text.TextWatcher;

import ua.renlalix.ap24.beta.modules.tickets.train.model.Ticket;

public class MyTextWatcher implements TextWatcher {
    Ticket ticket;
    boolean student;
    boolean isName;
    public MyTextWatcher(Ticket ticket) {
        this.ticket = ticket;
        student = true;
    }
    public MyTextWatcher(Ticket ticket, boolean isName) {
        this.ticket = ticket;
        this.isName = isName;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The two-argument constructor never sets student, so it stays false and the isName branch
        // decides.
        if(student)
        ticket.setStudCardNumber(s.toString());
        else{
            if (isName)
            ticket.setName(s.toString());
            else
                ticket.setSurname(s.toString());
        }
    }
}
