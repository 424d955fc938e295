/*
 * Turns the layout's detected gestures into menu movement by reading and writing ExtendedLayout's
 * package fields. onDown picks the menu a touch grabs and sets moveView, position and mDeltaCoef.
 * onScroll drags that menu by setting its translation. onFling finishes the grabbed menu's move
 * or, with global gestures on, opens or closes menus by fling direction. Finished moves go through
 * openMenu, which toggles, so the open flag is first set to the opposite of the wanted result.
 */
package mobi.evvato.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

class OpenMenuListener extends GestureDetector.SimpleOnGestureListener {
    private final ExtendedLayout layout;

    OpenMenuListener(ExtendedLayout layout) {
       this.layout = layout;
   }

    /**
     * Checks children in order and grabs the first non-center menu whose visible inner edge lies
     * within lp.offset of the touch, or whose menu is already open. It cancels that edge's running
     * animator so the finger takes over. Returns true only when a menu is grabbed.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        ExtendedLayout.LayoutParams lp;
        int childCount = layout.getChildCount();
        View child;
        layout.position = -1;
        layout.moveView = null;
        for (int i = 0; i < childCount; i++) {
            child = layout.getChildAt(i);
            lp = (ExtendedLayout.LayoutParams) child.getLayoutParams();
            if (lp.position != ExtendedLayout.LayoutParams.POSITION_CENTER) {
                // The left menu's visible right edge is getX() plus its width. When the menu is
                // closed that edge is at 0, so with offset 50 a touch at x = 30 grabs it and x =
                // 80 does not.
                if ((Math.abs(child.getX() + (child.getRight() - child.getLeft()) - e.getX()) < lp.offset || layout.mIsOpenLeftMenu)
                        && lp.position == ExtendedLayout.LayoutParams.POSITION_LEFT) {
                    layout.position = lp.position;
                    layout.moveView = child;
                    if (layout.oaLeft != null && layout.oaLeft.isRunning()) {
                        layout.oaLeft.cancel();
                    }
                    try {
                        // Scale for an open menu grabbed midway: width over touch x, kept only if
                        // it is at least 1 and the menu is open. Width 200 touched at x = 100
                        // gives 2, so the menu stays fully open under the finger and reaches 0 as
                        // the finger reaches the left edge.
                        layout.mDeltaCoef = (double) child.getMeasuredWidth() / e.getX();
                        if (layout.mDeltaCoef < 1 || !layout.mIsOpenLeftMenu) {
                            layout.mDeltaCoef = 1;
                        }
                    } catch (ArithmeticException arithmeticException) {
                        layout.mDeltaCoef = 1;
                    }
                    break;
                } else if ((Math.abs(child.getX() - e.getX()) < lp.offset || layout.mIsOpenRightMenu)
                        && lp.position == ExtendedLayout.LayoutParams.POSITION_RIGHT) {
                    // The right menu's visible edge is getX(). Its scale uses the touch's distance
                    // from the layout's right side, e.g. width 200 touched 100 px from it gives 2.
                    layout.position = lp.position;
                    layout.moveView = child;
                    if (lp.position == ExtendedLayout.LayoutParams.POSITION_RIGHT && layout.oaRight != null
                            && layout.oaRight.isRunning()) {
                        layout.oaRight.cancel();
                    }
                    try {
                        layout.mDeltaCoef = (double) child.getMeasuredWidth() / (layout.getMeasuredWidth() - e.getX());
                        if (layout.mDeltaCoef < 1 || !layout.mIsOpenRightMenu) {
                            layout.mDeltaCoef = 1;
                        }
                    } catch (ArithmeticException arithmeticException) {
                        layout.mDeltaCoef = 1;
                    }
                    break;
                } else if ((Math.abs(child.getY() - e.getY()) < lp.offset || layout.mIsOpenBottomMenu)
                        && lp.position == ExtendedLayout.LayoutParams.POSITION_BOTTOM) {
                    // Bottom mirrors right on the vertical axis, using the menu's top edge and the
                    // distance to the layout's bottom.
                    layout.position = lp.position;
                    layout.moveView = child;
                    if (lp.position == ExtendedLayout.LayoutParams.POSITION_BOTTOM && layout.oaBottom != null
                            && layout.oaBottom.isRunning()) {
                        layout.oaBottom.cancel();
                    }
                    try {
                        layout.mDeltaCoef = (double) child.getMeasuredHeight() / (layout.getMeasuredHeight() - e.getY());
                        if (layout.mDeltaCoef < 1 || !layout.mIsOpenBottomMenu) {
                            layout.mDeltaCoef = 1;
                        }
                    } catch (ArithmeticException arithmeticException) {
                        layout.mDeltaCoef = 1;
                    }
                    break;
                } else if ((Math.abs(child.getY() + child.getMeasuredHeight() - e.getY()) < lp.offset || layout.mIsOpenTopMenu)
                        && lp.position == ExtendedLayout.LayoutParams.POSITION_TOP) {
                    // Top mirrors left: its visible edge is getY() plus its height, and its scale
                    // is height over touch y.
                    layout.position = lp.position;
                    layout.moveView = child;
                    if (lp.position == ExtendedLayout.LayoutParams.POSITION_TOP && layout.oaTop != null && layout.oaTop.isRunning()) {
                        layout.oaTop.cancel();
                    }
                    try {
                        layout.mDeltaCoef = (double) child.getMeasuredHeight() / e.getY();
                        if (layout.mDeltaCoef < 1 || !layout.mIsOpenTopMenu) {
                            layout.mDeltaCoef = 1;
                        }
                    } catch (ArithmeticException arithmeticException) {
                        layout.mDeltaCoef = 1;
                    }
                    break;
                }
            }
        }
        // While a menu is open only that menu may be dragged, so a touch that matched a different
        // menu first is released.
        if (layout.mIsOpenRightMenu && layout.position != ExtendedLayout.LayoutParams.POSITION_RIGHT || layout.mIsOpenLeftMenu && layout.position != ExtendedLayout.LayoutParams.POSITION_LEFT
                || layout.mIsOpenBottomMenu && layout.position != ExtendedLayout.LayoutParams.POSITION_BOTTOM || layout.mIsOpenTopMenu && layout.position != ExtendedLayout.LayoutParams.POSITION_TOP) {
            layout.moveView = null;
            layout.position = -1;
        }
        return layout.moveView != null;
    }

    /**
     * Stores the velocity as fractions of the system's maximum fling velocity, so the 0.1
     * threshold follows the device's scaling. For a grabbed menu, a clear fling along its axis
     * finishes the move and returns true, which makes dispatchTouchEvent skip its halfway snap. A
     * weaker fling returns false, leaving dispatchTouchEvent to snap by distance.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        layout.mDeltaCoef = 1;
        float mMaximumFlingVelocity = ViewConfiguration.get(layout.getContext()).getScaledMaximumFlingVelocity();
        layout.velocityPercentY = velocityY / mMaximumFlingVelocity;
        layout.velocityPercentX = velocityX / mMaximumFlingVelocity;
        // With no grabbed menu and global gestures off, only the stored fractions change.
        if (!(layout.isGlobalGesture || layout.moveView != null)) {
            return false;
        }
        if (layout.moveView != null) {
            ExtendedLayout.LayoutParams lp = (ExtendedLayout.LayoutParams) layout.moveView.getLayoutParams();
            // Left opens on a rightward fling and top on a downward one; right opens on a leftward
            // fling and bottom on an upward one.
            if (lp.position == ExtendedLayout.LayoutParams.POSITION_LEFT) {
                if (layout.velocityPercentX > 0.1) {
                    layout.mIsOpenLeftMenu = false;
                    // Durations are pixels divided by the fling speed in px/s, times 1000, giving
                    // milliseconds; abs keeps them positive in either direction.
                    layout.openMenu(layout.moveView, (int) Math.abs((layout.moveView.getRight() * 2 - layout.moveView.getLeft() - layout.moveView.getX()) / velocityX * 1000));
                } else if (layout.velocityPercentX < -0.1) {
                    layout.mIsOpenLeftMenu = true;
                    layout.openMenu(layout.moveView, (int) Math.abs((layout.moveView.getX() - layout.moveView.getLeft()) / velocityX * 1000));
                } else {
                    return false;
                }
            } else if (lp.position == ExtendedLayout.LayoutParams.POSITION_RIGHT) {
                if (layout.velocityPercentX > 0.1) {
                    layout.mIsOpenRightMenu = true;
                    layout.openMenu(layout.moveView, (int) Math.abs((layout.moveView.getLeft() - layout.moveView.getX()) / velocityX * 1000));
                } else if (layout.velocityPercentX < -0.1) {
                    layout.mIsOpenRightMenu = false;
                    layout.openMenu(layout.moveView, (int) Math.abs((layout.moveView.getRight() + layout.moveView.getX() - 2 * layout.moveView.getLeft()) / velocityX * 1000));
                } else {
                    return false;
                }
            } else if (lp.position == ExtendedLayout.LayoutParams.POSITION_BOTTOM) {
                if (layout.velocityPercentY > 0.1) {
                    layout.mIsOpenBottomMenu = true;
                    layout.openMenu(layout.moveView, (int) Math.abs((layout.moveView.getTop() - layout.moveView.getY()) / velocityY * 1000));
                } else if (layout.velocityPercentY < -0.1) {
                    layout.mIsOpenBottomMenu = false;
                    layout.openMenu(layout.moveView, (int) Math.abs((layout.moveView.getBottom() + layout.moveView.getY() - 2 * layout.moveView.getTop()) / velocityY * 1000));
                } else {
                    return false;
                }
            } else if (lp.position == ExtendedLayout.LayoutParams.POSITION_TOP) {
                if (layout.velocityPercentY > 0.1) {
                    layout.mIsOpenTopMenu = false;
                    layout.openMenu(layout.moveView, (int) Math.abs((layout.moveView.getBottom() * 2 - layout.moveView.getTop() - layout.moveView.getY()) / velocityY * 1000));
                } else if (layout.velocityPercentY < -0.1) {
                    layout.mIsOpenTopMenu = true;
                    layout.openMenu(layout.moveView, (int) Math.abs((layout.moveView.getY() - layout.moveView.getTop()) / velocityY * 1000));
                } else {
                    return false;
                }
            }
            // openMenu has already started the animation, so returning true keeps
            // dispatchTouchEvent from snapping again.
            return true;
        } else if (Math.abs(velocityX) > Math.abs(velocityY)) {
            // Global gesture with nothing grabbed and a mostly horizontal fling. Rightward: an
            // open left menu is animated to fully open, then an open right menu closes; with
            // neither open, the left menu opens.
            if (layout.velocityPercentX > 0.1) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    ExtendedLayout.LayoutParams lp = (ExtendedLayout.LayoutParams) child.getLayoutParams();
                    if (lp.position == ExtendedLayout.LayoutParams.POSITION_LEFT) {
                        if (child.getX() != 2 * child.getRight() - child.getLeft()) {
                            if (layout.mIsOpenLeftMenu) {
                                layout.mIsOpenLeftMenu = false;
                                layout.openMenu(child, (int) ((2 * child.getRight() - child.getLeft() - child.getX()) / velocityX * 1000));
                                break;
                            }
                        }
                    }
                }
                if (layout.mIsOpenRightMenu) {
                    for (int i = 0; i < childCount; i++) {
                        View child = layout.getChildAt(i);
                        ExtendedLayout.LayoutParams lp = (ExtendedLayout.LayoutParams) child.getLayoutParams();
                        if (lp.position == ExtendedLayout.LayoutParams.POSITION_RIGHT) {
                            // A full-width move: width 300 at 3000 px/s gives 100 ms.
                            layout.openMenu(child, (int) Math.abs((child.getRight() - child.getLeft()) / velocityX * 1000));
                            return true;
                        }
                    }
                } else if (!layout.mIsOpenLeftMenu) {
                    for (int i = 0; i < childCount; i++) {
                        View child = layout.getChildAt(i);
                        ExtendedLayout.LayoutParams lp = (ExtendedLayout.LayoutParams) child.getLayoutParams();
                        if (lp.position == ExtendedLayout.LayoutParams.POSITION_LEFT) {
                            layout.openMenu(child, (int) Math.abs((child.getRight() - child.getLeft()) / velocityX * 1000));
                            return true;
                        }
                    }
                }
                return true;
            } else if (layout.velocityPercentX < -0.1) {
                // Leftward: an open left menu closes; with no menu open, the right one opens.
                if (layout.mIsOpenLeftMenu) {
                    int childCount = layout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = layout.getChildAt(i);
                        ExtendedLayout.LayoutParams lp = (ExtendedLayout.LayoutParams) child.getLayoutParams();
                        if (lp.position == ExtendedLayout.LayoutParams.POSITION_LEFT) {
                            layout.openMenu(child, (int) Math.abs((child.getRight() - child.getLeft()) / velocityX * 1000));
                            return true;
                        }
                    }
                } else if (layout.mIsOpenRightMenu) {
                    // right menu is already open
                } else {
                    int childCount = layout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = layout.getChildAt(i);
                        ExtendedLayout.LayoutParams lp = (ExtendedLayout.LayoutParams) child.getLayoutParams();
                        if (lp.position == ExtendedLayout.LayoutParams.POSITION_RIGHT) {
                            layout.openMenu(child, (int) Math.abs((child.getRight() - child.getLeft()) / velocityX * 1000));
                            return true;
                        }
                    }
                    return true;
                }
                return true;
            }
        } else {
            // Mostly vertical fling. Downward: the top menu is first animated toward open, then an
            // open bottom menu closes or a closed top menu is opened.
            if (layout.velocityPercentY > 0.1) {
                if (layout.mTopMenu != null && layout.mTopMenu.getY() != 2 * layout.mTopMenu.getBottom() - layout.mTopMenu.getTop()) {
                    layout.mIsOpenTopMenu = false;
                    layout.openMenu(layout.mTopMenu, (int) ((2 * layout.mTopMenu.getBottom() - layout.mTopMenu.getTop() - layout.mTopMenu.getY()) / velocityY * 1000));
                }
                if (layout.mIsOpenBottomMenu && layout.mBottomMenu != null) {
                    layout.openMenu(layout.mBottomMenu, (int) Math.abs((layout.mBottomMenu.getBottom() - layout.mBottomMenu.getTop()) / velocityY * 1000));
                } else if (!layout.mIsOpenTopMenu && layout.mTopMenu != null) {
                    layout.openMenu(layout.mTopMenu, (int) Math.abs((layout.mTopMenu.getBottom() - layout.mTopMenu.getTop()) / velocityY * 1000));
                }
                return true;
            } else if (layout.velocityPercentY < -0.1) {
                // Upward: an open top menu closes; otherwise a closed bottom menu opens.
                if (layout.mIsOpenTopMenu && layout.mTopMenu != null) {
                    layout.openMenu(layout.mTopMenu, (int) Math.abs((layout.mTopMenu.getBottom() - layout.mTopMenu.getTop()) / velocityY * 1000));
                } else if (!layout.mIsOpenBottomMenu && layout.mBottomMenu != null) {
                    layout.openMenu(layout.mBottomMenu, (int) Math.abs((layout.mBottomMenu.getBottom() - layout.mBottomMenu.getTop()) / velocityY * 1000));
                }
                return true;
            }
        }
        // Flings under 0.1 of the maximum on the dominant axis end here, leaving the release to
        // dispatchTouchEvent.
        return false;
    }

    /**
     * Positions the grabbed menu from e2's absolute coordinates rather than the distances since
     * the last call, clamping at fully open. Returns true whether or not a menu is grabbed.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (layout.moveView != null) {
            // Direction lock: a vertical move of more than 70 px before any horizontal move of
            // more than 100 px sets isLock, which then keeps isMove false for the rest of the
            // gesture.
            if (Math.abs(e2.getY(0) - e1.getY(0)) > 70 && !layout.isMove) {
                layout.isLock = true;
            }
            if (Math.abs(e2.getX(0) - e1.getX(0)) > 100 && !layout.isLock) {
                layout.isMove = true;
            }
            switch (((ExtendedLayout.LayoutParams) layout.moveView.getLayoutParams()).position) {
                case ExtendedLayout.LayoutParams.POSITION_LEFT:
                    // Past fully open, by raw or scaled finger position, the menu is pinned with
                    // translation equal to its width, and the scale is recomputed from the finger.
                    // Width 200, scale 1 and a finger at 250 pin it.
                    if ((e2.getX() > layout.moveView.getRight() + layout.moveView.getMeasuredWidth())
                            || (e2.getX() * layout.mDeltaCoef > layout.moveView.getMeasuredWidth())) {
                        layout.moveView.setX(layout.moveView.getLeft() + layout.moveView.getMeasuredWidth());
                        layout.mDeltaCoef = (double) layout.moveView.getMeasuredWidth() / e2.getX();
                        if (layout.mDeltaCoef < 1 || !layout.mIsOpenLeftMenu) {
                            layout.mDeltaCoef = 1;
                        }
                    } else if (e2.getX() <= layout.moveView.getRight()) {
                        // At or left of x = 0, the menu stays where it is and the scale returns to
                        // 1.
                        layout.mDeltaCoef = 1;
                    } else {
                        // Scale 1 and a finger at 120 give translation 120, putting the menu's
                        // right edge under the finger.
                        layout.moveView.setTranslationX((float) (e2.getX() * layout.mDeltaCoef));
                    }
                    break;
                case ExtendedLayout.LayoutParams.POSITION_RIGHT:
                    if ((e2.getX() < layout.moveView.getLeft() - layout.moveView.getMeasuredWidth())
                            || (Math.abs(e2.getX() - layout.moveView.getLeft()) * layout.mDeltaCoef > layout.moveView.getMeasuredWidth())) {
                        layout.moveView.setX(layout.moveView.getLeft() - layout.moveView.getMeasuredWidth());
                        layout.mDeltaCoef = (double) layout.moveView.getMeasuredWidth() / (layout.getMeasuredWidth() - e2.getX());
                        if (layout.mDeltaCoef < 1 || !layout.mIsOpenRightMenu) {
                            layout.mDeltaCoef = 1;
                        }
                    } else if (e2.getX() >= layout.moveView.getLeft()) {
                        layout.mDeltaCoef = 1;
                    } else {
                        // Only the right menu waits for isMove and no lock before following the
                        // finger; the other edges follow from the first scroll.
                        if (!layout.isMove || layout.isLock) {
                            break;
                        }
                        // Translation is the finger's signed distance from the right side times
                        // the scale: side 1080, finger 900 and scale 1 give -180.
                        layout.moveView.setTranslationX((float) ((e2.getX() - layout.moveView.getLeft()) * layout.mDeltaCoef));
                    }
                    break;
                case ExtendedLayout.LayoutParams.POSITION_TOP:
                    if ((e2.getY() > layout.moveView.getBottom() + layout.moveView.getMeasuredHeight()) || ((e2.getY()) * layout.mDeltaCoef > layout.moveView.getMeasuredHeight())) {
                        // Top pins at translation equal to its height. Unlike the others, it keeps
                        // its scale here and follows the finger unscaled.
                        layout.moveView.setY(layout.moveView.getTop() + layout.moveView.getMeasuredHeight());
                    } else if (e2.getY() <= layout.moveView.getBottom()) {
                        layout.mDeltaCoef = 1;
                    } else {
                        // A finger at y = 150 gives translation 150, showing the bottom 150 px of
                        // the menu.
                        layout.moveView.setTranslationY(e2.getY());
                    }
                    break;
                case ExtendedLayout.LayoutParams.POSITION_BOTTOM:
                    if ((e2.getY() < layout.moveView.getTop() - layout.moveView.getMeasuredHeight()) || (Math.abs(e2.getY() - layout.moveView.getTop()) * layout.mDeltaCoef > layout.moveView.getMeasuredHeight())) {
                        layout.moveView.setY(layout.moveView.getTop() - layout.moveView.getMeasuredHeight());
                    } else if (e2.getY() >= layout.moveView.getTop()) {
                        layout.mDeltaCoef = 1;
                    } else {
                        // Scaled like the right menu: bottom side 1920, finger 1700 and scale 1
                        // give -220.
                        layout.moveView.setTranslationY((float) ((e2.getY() - layout.moveView.getTop()) * layout.mDeltaCoef));
                    }
                    break;
            }
            // Marks the layout as animating during a drag; AnimationListener or setAnimating
            // clears it later.
            layout.isAnimating = true;
        }
        return true;
    }

}
