/*
 * Lays out a center view with up to four edge menus parked just off-screen, and slides each menu
 * in or out by translation, either through openMenu or by touch. onMeasure records each visible
 * child by its LayoutParams position, and onLayout places each menu outside its edge, so a menu is
 * fully open when its translation equals its width or height. Every touch goes first to a
 * GestureDetector driven by OpenMenuListener, which uses this class's package fields to grab, drag
 * and fling menus. On a release that listener did not handle, dispatchTouchEvent snaps the dragged
 * menu open or shut. openMenu toggles the matching open flag, so callers wanting a given end state
 * set the flag to its opposite first.
 */
package mobi.evvato.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import mobi.evvato.App;
import mobi.evvato.StyleableIds;

public class ExtendedLayout extends
		ViewGroup {
	public static final int DEFAULT_DURATION = 300;

	/**
	 * Debug TAG
	 */
	public static String TAG = ">>> ExtendedLayout2";
	/**
	 * Filled by onMeasure from each visible child's position, together with mTopMenu and
	 * mBottomMenu; with two children at one position the later one is kept.
	 */
	private View mCenterView, mLeftMenu, mRightMenu;
	View mTopMenu;

	View mBottomMenu;
	/**
	 * Touch-down point for the short-tap test on release; null between gestures.
	 */
	private Point mPointDown;
	/**
	 * Menu grabbed in OpenMenuListener.onDown, with its position constant held in position (-1
	 * when nothing is grabbed).
	 */
	View moveView;
	/**
	 * isMove is set by a horizontal drag of more than 100 px and makes onInterceptTouchEvent take
	 * the gesture from children. isLock, set by an earlier vertical drag of more than 70 px,
	 * blocks isMove. Both reset on each ACTION_DOWN.
	 */
	boolean isMove, isLock;
	int position = -1;
	private GestureDetector gesture;
	ObjectAnimator oaLeft, oaRight, oaBottom, oaTop;
	private ObjectAnimator oaCenter;
	boolean mIsOpenLeftMenu, mIsOpenRightMenu, mIsOpenBottomMenu, mIsOpenTopMenu;
	/**
	 * Last fling velocity as a fraction of the system maximum; OpenMenuListener counts magnitudes
	 * above 0.1 as a fling.
	 */
	float velocityPercentX,
			velocityPercentY;
	boolean isGlobalGesture;
	private boolean isUsingGesture;
	boolean isAnimating = false;
	/**
	 * Screen size read once in the constructor; onMeasure starts its wanted size from it rather
	 * than from the parent's spec.
	 */
	private int mDisplayWidth;
	private int mDisplayHeight;
	/**
	 * Drag scale: finger position times this gives the menu's translation. It stays 1 unless an
	 * open menu is grabbed partway across, where it lets the menu reach closed as the finger
	 * reaches the edge.
	 */
	double mDeltaCoef = 1;

	/**
	 * One listener shared by every menu animator, so isAnimating reflects whichever animator
	 * started or stopped last.
	 */
	private Animator.AnimatorListener alLeft = new AnimationListener(
			this);

	public ExtendedLayout(Context context) {
		this(context, null);
	}

	public ExtendedLayout(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExtendedLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		Point size = new Point();

		display.getSize(size);

		mDisplayWidth = size.x;

		mDisplayHeight = size.y;

		mIsOpenLeftMenu = false;
		mIsOpenRightMenu = false;
		mIsOpenBottomMenu = false;
		mIsOpenTopMenu = false;

		// Long-press and double-tap detection are off; OpenMenuListener uses only down, scroll and
		// fling.
		gesture = new GestureDetector(context,
				new OpenMenuListener(this));
		gesture.setIsLongpressEnabled(false);
		gesture.setOnDoubleTapListener(null);

		velocityPercentX = 0;
		velocityPercentY = 0;
		isUsingGesture = true;
		isGlobalGesture = false;
		setWillNotDraw(false);
	}

	/**
	 * Params of another class fail this check, and ViewGroup then converts them with
	 * generateLayoutParams(ViewGroup.LayoutParams), which leaves position at center.
	 */
	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	/**
	 * Feeds every event to the gesture detector before normal dispatch. On a release or cancel the
	 * detector did not handle (for OpenMenuListener, no fling moved a menu), it snaps the dragged
	 * menu and clears the drag state. Always returns true, so this layout keeps every gesture that
	 * reaches it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isUsingGesture && gesture != null) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				mPointDown = new Point((int) ev.getX(), (int) ev.getY());
				isMove = false;
				isLock = false;
			}
			boolean result = gesture.onTouchEvent(ev);
			if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && !result) {
				mDeltaCoef = 1;
				// Each case compares the menu's edge with the halfway point of its travel. It sets
				// the open flag opposite to the wanted end state, because openMenu toggles it, and
				// scales DEFAULT_DURATION by the share of travel still to cover.
				switch (position) {
					case LayoutParams.POSITION_LEFT:
						// The left menu spans -w to 0, so getX() is -w plus its translation. With
						// w = 200 and translation 150, getX() is -50, which is past halfway, so
						// the menu opens over (0 + 50) / 200 * 300 = 75 ms. Below halfway it
						// closes over translation / w * 300 ms.
						if (moveView.getX() > moveView.getRight() - (moveView.getRight() - moveView.getLeft()) / 2) {
							mIsOpenLeftMenu = false;
							openMenu(moveView, (int) ((moveView.getRight() - moveView.getX()) / (moveView.getRight() - moveView.getLeft()) * DEFAULT_DURATION));
						} else {
							mIsOpenLeftMenu = true;
							openMenu(moveView, (int) ((moveView.getX() - moveView.getLeft()) / (moveView.getRight() - moveView.getLeft()) * DEFAULT_DURATION));
						}
						break;
					case LayoutParams.POSITION_RIGHT:
						// The right menu opens with negative translation. Above -w/2 it closes;
						// otherwise it opens over (w + translation) / w * 300 ms, e.g. 75 ms for w
						// = 200 and translation -150. Bottom and top repeat the right and left
						// rules on the vertical axis.
						if (moveView.getX() > moveView.getLeft() - (moveView.getRight() - moveView.getLeft()) / 2) {
							mIsOpenRightMenu = true;
							openMenu(moveView, (int) ((moveView.getLeft() - moveView.getX())
									/ (moveView.getRight() - moveView.getLeft()) * DEFAULT_DURATION));
						} else {
							mIsOpenRightMenu = false;
							openMenu(moveView, (int) ((moveView.getRight() - 2 * moveView.getLeft() + moveView.getX())
									/ (moveView.getRight() - moveView.getLeft()) * DEFAULT_DURATION));
						}
						break;
					case LayoutParams.POSITION_BOTTOM:
						if (moveView.getY() > moveView.getTop() - (moveView.getBottom() - moveView.getTop()) / 2) {
							mIsOpenBottomMenu = true;
							openMenu(moveView, (int) ((moveView.getTop() - moveView.getY()) / (moveView.getBottom() - moveView.getTop()) * DEFAULT_DURATION));
						} else {
							mIsOpenBottomMenu = false;
							openMenu(moveView, (int) ((moveView.getBottom() - 2 * moveView.getTop() + moveView.getY()) / (moveView.getBottom() - moveView.getTop())
									* DEFAULT_DURATION));
						}
						break;
					case LayoutParams.POSITION_TOP:
						if (moveView.getY() > moveView.getBottom() - (moveView.getBottom() - moveView.getTop()) / 2) {
							mIsOpenTopMenu = false;
							openMenu(moveView, (int) ((moveView.getBottom() - moveView.getY()) / (moveView.getBottom() - moveView.getTop()) * DEFAULT_DURATION));
						} else {
							mIsOpenTopMenu = true;
							openMenu(moveView, (int) ((moveView.getY() - moveView.getTop()) / (moveView.getBottom() - moveView.getTop()) * DEFAULT_DURATION));
						}
						break;
				}

				// a short tap outside an open menu closes it; not checked after dragging a left, right or bottom menu
				if (position != LayoutParams.POSITION_LEFT && position != LayoutParams.POSITION_RIGHT
						&& position != LayoutParams.POSITION_BOTTOM
						&& Math.abs(ev.getY() - mPointDown.y) < 20 && Math.abs(ev.getX() - mPointDown.x) < 20) {
					// Since openMenu toggles, calling it on the open menu closes it; each check
					// tests that the tap fell beyond the menu's visible edge.
					if (mIsOpenLeftMenu) {
						if (mLeftMenu != null && mLeftMenu.getX() + mLeftMenu.getMeasuredWidth() < ev.getX())
							openMenu(mLeftMenu, DEFAULT_DURATION);
					} else if (mIsOpenRightMenu) {
						if (mRightMenu != null && mRightMenu.getX() > ev.getX())
							openMenu(mRightMenu, DEFAULT_DURATION);
					} else if (mIsOpenBottomMenu) {
						if (mBottomMenu != null && mBottomMenu.getY() > ev.getY())
							openMenu(mBottomMenu, DEFAULT_DURATION);
					} else if (mIsOpenTopMenu) {
						if (mTopMenu != null && mTopMenu.getY() + mTopMenu.getMeasuredHeight() < ev.getY())
							openMenu(mTopMenu, DEFAULT_DURATION);
					}
				}
				// Drag state is cleared only here. When the detector handled the release,
				// OpenMenuListener.onDown clears moveView and position at the next touch.
				moveView = null;
				position = -1;
				velocityPercentX = 0;
				velocityPercentY = 0;
				mPointDown = null;
			}

			// Children still get every event, including the ACTION_CANCEL that ViewGroup sends
			// once onInterceptTouchEvent returns true.
			super.dispatchTouchEvent(ev);
		} else {
			super.dispatchTouchEvent(ev);
		}
		return true;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	public LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		return new LayoutParams(
				getContext(), attrs);
	}

	public GestureDetector getGesture() {
		return gesture;
	}

	public boolean isAnimating() {
		return isAnimating;
	}

	public boolean isGlobalGesture() {
		return isGlobalGesture;
	}

	public boolean isOpenBottomMenu() {
		return mIsOpenBottomMenu;
	}

	public boolean isOpenLeftMenu() {
		return mIsOpenLeftMenu;
	}

	public boolean isOpenRightMenu() {
		return mIsOpenRightMenu;
	}

	public boolean isOpenTopMenu() {
		return mIsOpenTopMenu;
	}

	public boolean isUsingGesture() {
		return isUsingGesture;
	}

	/**
	 * Takes the gesture from children only once a horizontal drag has set isMove.
	 */
	@Override
	public boolean onInterceptTouchEvent(
			MotionEvent ev) {
		if (gesture != null && isUsingGesture) {
			return isMove;
		} else {
			return false;
		}
	}

	/**
	 * Works in local coordinates: the center view fills the layout and each menu sits fully
	 * outside its own edge, so opening is purely a translation. For example, bounds 10 to 730
	 * become 0 to 720, and a 300-px left menu spans -300 to 0.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t,
			int r, int b) {
		try {
			r -= l; b -= t; l = 0; t = 0;
			if (mCenterView != null && mCenterView.getVisibility() != GONE) {
				mCenterView.layout(l, t, r, b);
				mCenterView.setClickable(true);
			}
			if (mLeftMenu != null && mLeftMenu.getVisibility() != GONE) {
				mLeftMenu.layout(l - mLeftMenu.getMeasuredWidth(), t, l, b);
				mLeftMenu.setClickable(true);
			}
			if (mRightMenu != null && mRightMenu.getVisibility() != GONE) {
				mRightMenu.layout(r, t, r + mRightMenu.getMeasuredWidth(), b);
				mRightMenu.setClickable(true);
			}
			if (mTopMenu != null && mTopMenu.getVisibility() != GONE) {
				mTopMenu.layout(l, t - mTopMenu.getMeasuredHeight(), r, t);
				mTopMenu.setClickable(true);
			}
			if (mBottomMenu != null && mBottomMenu.getVisibility() != GONE) {
				mBottomMenu.layout(l, b, r, b + mBottomMenu.getMeasuredHeight());
				mBottomMenu.setClickable(true);
			}
		} catch (IndexOutOfBoundsException e) {
			App.a(e);
		}
	}

	/**
	 * Measures each visible child with the layout's own specs and records it by position. The
	 * wanted size starts from the screen size and grows by each side menu's width and each
	 * vertical menu's height; resolveSizeAndState then fits it to the parent's spec. A 1080-px
	 * screen with a 300-px left menu asks for 1380 px, which an exact spec overrides.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		int childCount = getChildCount();
		int widthSize = mDisplayWidth;
		int heightSize = mDisplayHeight;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				LayoutParams lp = (LayoutParams) child
						.getLayoutParams();
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
				switch (lp.position) {
					case LayoutParams.POSITION_CENTER:
						mCenterView = child;
						break;
					case LayoutParams.POSITION_LEFT:
						widthSize += child.getMeasuredWidth();
						mLeftMenu = child;
						break;
					case LayoutParams.POSITION_RIGHT:
						widthSize += child.getMeasuredWidth();
						mRightMenu = child;
						break;
					case LayoutParams.POSITION_BOTTOM:
						heightSize += child.getMeasuredHeight();
						mBottomMenu = child;
						break;
					case LayoutParams.POSITION_TOP:
						heightSize += child.getMeasuredHeight();
						mTopMenu = child;
						// The top menu is kept invisible while its flag says closed; openMenu sets
						// the same visibility when it toggles it.
						if (!mIsOpenTopMenu)
							mTopMenu.setVisibility(INVISIBLE);
						else
							mTopMenu.setVisibility(VISIBLE);
						break;
				}

			}
		}

		int widthSizeAndState = resolveSizeAndState(widthSize, widthMeasureSpec, 0);
		int heightSizeAndState = resolveSizeAndState(heightSize, heightMeasureSpec, 0);
		setMeasuredDimension(widthSizeAndState, heightSizeAndState);
	}

	public boolean openMenu(int resId) {
		return openMenu(resId, DEFAULT_DURATION);
	}

	/**
	 * Returns false when no view with this id is found here.
	 */
	public boolean openMenu(int resId, int duration) {

		View view = findViewById(resId);
		return view != null && openMenu(view, duration);
	}

	/**
	 * Toggles the given menu. With its open flag set it animates translation back to 0; otherwise
	 * it animates to the menu's measured size in the direction that brings it on screen. It then
	 * flips the flag and returns true. With isMoveCenter, the center view is animated to the same
	 * translation. The view must carry ExtendedLayout.LayoutParams or the cast throws; a
	 * center-position view, or a call off the main thread, changes nothing and returns false.
	 */
	public boolean openMenu(View view, int duration) {
		boolean result = false;
		if (Looper.getMainLooper() == Looper.myLooper()) {
			App.b(TAG, "openMenu");
			LayoutParams lp = (LayoutParams) view
					.getLayoutParams();
			switch (lp.position) {
				case LayoutParams.POSITION_LEFT:
					if (oaLeft != null && oaLeft.isRunning()) {
						// an animation already in progress still counts as handled
						result = true;
					} else {
						if (mIsOpenLeftMenu) {
							oaLeft = ObjectAnimator.ofFloat(view,
									"translationX", 0);
							oaLeft.addListener(alLeft);
							oaLeft.setDuration(duration).start();
							if (lp.isMoveCenter) {
								oaCenter = ObjectAnimator.ofFloat(
										mCenterView, "translationX", 0);
								oaCenter.setDuration(duration).start();
							}
						} else {
							// Opening moves the left menu right by its width, from x = -w to 0;
							// right and bottom open with negative translation, top with positive.
							oaLeft = ObjectAnimator.ofFloat(view,
									"translationX", view.getMeasuredWidth());
							oaLeft.addListener(alLeft);
							oaLeft.setDuration(duration).start();
							if (lp.isMoveCenter) {
								oaCenter = ObjectAnimator.ofFloat(
										mCenterView, "translationX", view.getMeasuredWidth());
								oaCenter.setDuration(duration).start();
							}
						}
						mIsOpenLeftMenu = !mIsOpenLeftMenu;
						result = true;
					}
					break;
				case LayoutParams.POSITION_RIGHT:
					// Unlike the other edges, a running right animator is cancelled and replaced,
					// so the right flag always flips.
					if (oaRight != null && oaRight.isRunning()) {
						oaRight.cancel();
					}
					if (mIsOpenRightMenu) {
						oaRight = ObjectAnimator.ofFloat(view,
								"translationX", 0);
						oaRight.addListener(alLeft);
						oaRight.setDuration(duration).start();
						if (lp.isMoveCenter) {
							oaCenter = ObjectAnimator
									.ofFloat(mCenterView,
											"translationX", 0);
							oaCenter.setDuration(duration).start();
						}
					} else {
						oaRight = ObjectAnimator.ofFloat(view,
								"translationX", -view.getMeasuredWidth());
						oaRight.addListener(alLeft);
						oaRight.setDuration(duration).start();
						if (lp.isMoveCenter) {
							oaCenter = ObjectAnimator
									.ofFloat(mCenterView,
											"translationX", -view.getMeasuredWidth());
							oaCenter.setDuration(duration).start();
						}
					}
					mIsOpenRightMenu = !mIsOpenRightMenu;
					result = true;
					break;
				case LayoutParams.POSITION_BOTTOM:
					if (oaBottom != null && oaBottom.isRunning()) {
						result = true;
					} else {
						if (mIsOpenBottomMenu) {
							oaBottom = ObjectAnimator.ofFloat(view,
									"translationY", 0);
							oaBottom.addListener(alLeft);
							oaBottom.setDuration(duration).start();
							if (lp.isMoveCenter) {
								oaCenter = ObjectAnimator.ofFloat(
										mCenterView, "translationY", 0);
								oaCenter.setDuration(duration).start();
							}
						} else {
							oaBottom = ObjectAnimator
									.ofFloat(view, "translationY",
											-view.getMeasuredHeight());
							oaBottom.addListener(alLeft);
							oaBottom.setDuration(duration).start();
							if (lp.isMoveCenter) {
								oaCenter = ObjectAnimator
										.ofFloat(mCenterView,
												"translationY", -view.getMeasuredHeight());
								oaCenter.setDuration(duration).start();
							}
						}
						mIsOpenBottomMenu = !mIsOpenBottomMenu;
						result = true;
					}
					break;
				case LayoutParams.POSITION_TOP:
					if (oaTop != null && oaTop.isRunning()) {
						result = true;
					} else {
						if (mIsOpenTopMenu) {
							oaTop = ObjectAnimator.ofFloat(view,
									"translationY", 0);
							oaTop.addListener(alLeft);
							oaTop.setDuration(duration).start();
							if (lp.isMoveCenter) {
								oaCenter = ObjectAnimator.ofFloat(
										mCenterView, "translationY", 0);
								oaCenter.setDuration(duration).start();
							}
						} else {
							oaTop = ObjectAnimator
									.ofFloat(view, "translationY",
											view.getMeasuredHeight());
							oaTop.addListener(alLeft);
							oaTop.setDuration(duration).start();
							if (lp.isMoveCenter) {
								oaCenter = ObjectAnimator
										.ofFloat(mCenterView,
												"translationY", view.getMeasuredHeight());
								oaCenter.setDuration(duration).start();
							}
						}
						// Visibility follows the new flag at once, so a closing top menu
						// disappears as its animation starts.
						mIsOpenTopMenu = !mIsOpenTopMenu;
						if (mIsOpenTopMenu)
							view.setVisibility(VISIBLE);
						else
							view.setVisibility(INVISIBLE);
						result = true;
					}
					break;
			}
		}
		return result;
	}

	public void setAnimating(boolean isAnimating) {
		this.isAnimating = isAnimating;
	}

	/**
	 * A null detector disables gesture handling the same way setUsingGesture(false) does.
	 */
	public void setGesture(GestureDetector gesture) {
		this.gesture = gesture;
	}

	public void setGlobalGesture(boolean isGlobalGesture) {
		this.isGlobalGesture = isGlobalGesture;
	}

	/**
	 * When false, touches go to children without gesture handling, and menus move only through
	 * openMenu.
	 */
	public void setUsingGesture(boolean isUsingGesture) {
		this.isUsingGesture = isUsingGesture;
	}

	/**
	 * Per-child layout information: the edge the child is placed at, whether the
	 * center view moves along with it, and the touch distance used to grab it.
	 */
	public static class LayoutParams extends
			MarginLayoutParams {

		public static final int POSITION_CENTER = 0;
		public static final int POSITION_LEFT = 1;
		public static final int POSITION_RIGHT = 2;
		public static final int POSITION_BOTTOM = 3;
		public static final int POSITION_TOP = 4;

		public int position = POSITION_CENTER;
		/**
		 * Pixel distance from a menu's visible edge within which a touch down grabs it in
		 * OpenMenuListener.onDown; 0 unless read from XML.
		 */
		public int offset;
		public boolean isMoveCenter = false;

		/**
		 * Creates a new set of layout parameters with the specified width and height.
		 */
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ExtendedLayoutLP);
			position = a.getInt(StyleableIds.ExtendedLayoutLP_layout_position, position);
			isMoveCenter = a.getBoolean(StyleableIds.ExtendedLayoutLP_is_move_center, isMoveCenter);
			// The default 50 is used as pixels, with no dp conversion.
			offset = a.getDimensionPixelOffset(StyleableIds.ExtendedLayoutLP_offset, 50);
			a.recycle();
		}

		/**
		 * Only width and height come from source, since this calls the ViewGroup.LayoutParams
		 * overload; position stays center, offset 0 and isMoveCenter false.
		 */
		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
