/*
 * Hosts a map fragment under a pin overlay and turns the map's centre into a geocoded address. The
 * view inflates the pin layout, then inserts a FrameLayout with a freshly generated id at index 0.
 * After the view is attached, the map fragment is added into that frame through the
 * FragmentManager given by setFragmentManager; after it is detached, the fragment is removed. When
 * not in preview mode, touches lift and drop the pin. Each time the camera stops moving, the
 * centre is geocoded in a background task, and the result is kept as lastAddress and shown on the
 * pin.
 */
package dynamic.components.elements.map;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import dynamic.components.R;
import dynamic.components.elements.map.models.MapValue;
import dynamic.components.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedList;

public class PrivatMapView extends RelativeLayout {

	/**
	 * Shared by every instance: filled once with the value of each public R.id field, then
	 * extended by findId, so generated ids are larger than all R.id values and than every id
	 * generated before.
	 */
	private static LinkedList<Integer> idsArray;

	private final MapComponentFragment mapComponentFragment = new MapComponentFragment();

	private FrameLayout frameLayout;
	private PinView pinView;

	private MapValue lastAddress;
	private boolean isPreview;

	private FragmentManager fragmentManager;

	private boolean isRootAttached;

	static {
		// getInt(null) works because R.id fields are static; if an IllegalAccessException stops
		// the loop, the list keeps only the ids added so far.
		Field[] fields = R.id.class.getFields();
		try {
			idsArray = new LinkedList<>();
			for (Field field : fields) {
				int id = field.getInt(null);
				idsArray.add(id);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public PrivatMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private int findId() {
		// The new id is one past the largest list entry. Appending it makes the next call return a
		// larger id again.
		int newId = Collections.max(idsArray) + 1;
		idsArray.add(newId);
		return newId;
	}

	/**
	 * Returns without starting the task when the fragment reports no centre. On success the result
	 * is stored even if its address is null, but the pin text only changes when an address exists.
	 * On failure a toast is shown and pinView.down() is posted to this view's queue.
	 */
	private void findPlace() {
		LatLng latLng = mapComponentFragment.getCenter();

		AsyncTask<LatLng, Void, MapValue> asyncTask = new GeoCoderTask(getContext(), new GeoCoderTask.AddressAnswer() {
			@Override
			public void onAddressLoaded(MapValue mapValue) {
				lastAddress = mapValue;
				if (mapValue.getAddress() != null)
					pinView.onAddressChange(mapValue.getAddress().toFormattedStringShort());
			}

			@Override
			public void onError(Throwable e) {
				String errorMessage = getResources().getString(R.string.dc_address_determination_failed);
				Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
				post(new Runnable() {
					@Override
					public void run() {
						pinView.down();
					}
				});

			}
		});
		if (latLng != null)
			asyncTask.execute(latLng);
	}

	/**
	 * Runs from the constructor. The frame goes in at index 0, so it is drawn beneath the pin
	 * layout. Its unique id is the container key for FragmentTransaction.add and findFragmentById.
	 * The attach listener keeps isRootAttached in step with the frame, which the add step checks.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.pin_layout, this, true);
		Bundle bundle = new Bundle();
		mapComponentFragment.setArguments(bundle);
		pinView = findViewById(R.id.pinView);

		frameLayout = new FrameLayout(getContext());
		int id = findId();
		frameLayout.setId(id);
		addView(frameLayout, 0);

		frameLayout.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				isRootAttached = true;
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				isRootAttached = false;
			}
		});
	}

	/**
	 * True only when the last geocoded location equals the current map centre, meaning the shown
	 * address already matches where the map points.
	 */
	private boolean isNewSelectedLocation() {
		return lastAddress != null && lastAddress.getLocation() != null &&
				lastAddress.getLocation().toLatLng().equals(mapComponentFragment.getCenter());
	}

	/**
	 * Dereferences fragmentManager, so both callers test it for null first.
	 */
	private boolean isNotFragmentAdded() {
		return fragmentManager.findFragmentById(frameLayout.getId()) == null;
	}

	/**
	 * When not in preview, a press lifts the pin and a release drops it. It also shows the loading
	 * state unless the centre already has a result. The event is always passed on to super, so the
	 * map still gets the gesture.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!isPreview) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pinView.up();
					break;

				case MotionEvent.ACTION_UP:
					pinView.down();
					if (!isNewSelectedLocation())
						pinView.onAddressLoad();
					break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public int getInnerId() {
		return frameLayout.getId();
	}

	public MapValue getLastSelectedAddress() {
		return lastAddress;
	}

	public PinView getPinView() {
		return pinView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Posting defers the add until after the attach pass, when the frame's listener has set
		// isRootAttached. An IllegalStateException from commit is logged and the fragment stays
		// unadded.
		post(new Runnable() {
			@Override
			public void run() {
				if (fragmentManager != null && isNotFragmentAdded() && isRootAttached)
					try {
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.add(frameLayout.getId(), mapComponentFragment);
						fragmentTransaction.commit();
					} catch (IllegalStateException e) {
						LogUtils.log(e);
					}

			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Removal is also posted, and only runs when a fragment currently sits in the frame.
		post(new Runnable() {
			@Override
			public void run() {
				if(getContext() != null)
					if (fragmentManager != null && !isNotFragmentAdded())
						try {
							FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							fragmentTransaction.remove(mapComponentFragment);
							fragmentTransaction.commit();
						} catch (IllegalStateException e) {
							LogUtils.log(e);
						}
			}
		});
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Passing false only clears the flag; the pin is not switched back out of preview mode.
	 */
	public void setPreview(boolean preview) {
		isPreview = preview;
		if (isPreview)
			pinView.toPreviewMode();
	}

	public void toMyLocation() {
		mapComponentFragment.toMyLocation();
	}

	public void updatePinMode(PinView.Mode mode) {
		pinView.setMode(mode);
	}

	/**
	 * Only in non-preview mode is the camera-idle listener set, so a preview map never triggers
	 * geocoding.
	 */
	public void updateState(MapState state) {
		mapComponentFragment.setState(state, isPreview);
		if (!isPreview)
			mapComponentFragment.setCameraChangeListener(new GoogleMap.OnCameraIdleListener() {
				@Override
				public void onCameraIdle() {
					findPlace();
				}
			});
	}
}
