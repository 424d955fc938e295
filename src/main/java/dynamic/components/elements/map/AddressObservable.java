/*
 * Process-wide registry that sends addresses picked in the full-screen map to the listeners
 * registered under the same view id. Listeners are kept in registration order, and a listener
 * added twice is called twice. clear removes every listener for an id.
 */
package dynamic.components.elements.map;

import androidx.core.util.Pair;

import dynamic.components.elements.map.models.MapValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddressObservable {

    private static AddressObservable addressObservable;
    private List<Pair<Integer, FullscreenMapFragment.AddressListener>> listenerList = new ArrayList<>();

    private AddressObservable() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same instance afterwards.
     */
    public static AddressObservable getInstance() {
        if (addressObservable == null) {
            addressObservable = new AddressObservable();
        }
        return addressObservable;
    }

    public void addListener(int viewId, FullscreenMapFragment.AddressListener l) {
        listenerList.add(new Pair<>(viewId, l));
    }

    public void clear(int viewId) {
        // Removing through the iterator avoids ConcurrentModificationException while the list is
        // walked.
        Iterator<Pair<Integer, FullscreenMapFragment.AddressListener>> iterator = listenerList.iterator();
        while (iterator.hasNext()) {
            Pair<Integer, FullscreenMapFragment.AddressListener> entry = iterator.next();
            if (viewId == entry.first) {
                iterator.remove();
            }
        }
    }

    /**
     * Listeners must not call addListener or clear during a post, because changing the list inside
     * the for-each loop throws ConcurrentModificationException.
     */
    public void post(int viewId, MapValue address) {
        for (Pair<Integer, FullscreenMapFragment.AddressListener> entry : listenerList) {
            if (viewId == entry.first) {
                entry.second.onAddressSelected(address);
            }
        }
    }

}
