/*
 * Gives list forms of the two single-item conversions: each method walks its list in order and
 * calls the subclass's convertInToOut or convertOutToIn on each element.
 */
package ua.renlalix.ap24v6.channels.converters;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageConverter implements MessageConverter {

    public BaseMessageConverter() {
    }

    public List<Object> convertListInToOut(List<Object> list) {
        // A null list yields null rather than an empty list, while an empty list yields a new
        // empty ArrayList.
        if (list == null) {
            return null;
        }
        ArrayList<Object> arrayList = new ArrayList<>();
        for (Object element : list) {
            arrayList.add(convertInToOut(element));
        }
        return arrayList;
    }

    public List<Object> convertListOutToIn(List<Object> list) {
        if (list == null) {
            return null;
        }
        ArrayList<Object> arrayList = new ArrayList<>();
        for (Object element : list) {
            arrayList.add(convertOutToIn(element));
        }
        return arrayList;
    }
}
