/*
 * Holds a getHints action whose idents field wraps the given list in an Ident object under the
 * name ident; the list itself is kept, not copied.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.ArrayList;

public final class BiplanGetHintRequest extends BiplanBaseRequest {
    private Ident idents;

    public BiplanGetHintRequest(ArrayList<Integer> identArrayList) {
        super("getHints");
        this.idents = new Ident(identArrayList);
    }

    public static final class Ident {
        private ArrayList<Integer> ident;

        public Ident(ArrayList<Integer> ident) {
            this.ident = ident;
        }
    }
}
