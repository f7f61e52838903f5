/*
 * Connects a HoverView's floating tab and its preview message to open and close callbacks.
 * setHoverView registers a tab listener and a message drag listener on the view, and onDestroy
 * removes them and drops both the view and the ContentActivityInterface. The view is held weakly,
 * so every use checks for null. Tab taps map to open or close, and dragging the collapsed tab
 * hides the message and sets collapseOnDocked so the next dock collapses the view. The message
 * listener slides the message sideways, fades it with distance and dismisses it when it is
 * released far enough away.
 */
package com.zenvitec.buzzad.benefit.pop.popicon;

import android.graphics.Point;
import android.view.View;

import com.zenvitec.lib.BuzzLog;

import io.eldavik.hover.HoverMessageView;
import io.eldavik.hover.HoverView;
import io.eldavik.hover.HoverViewState;

import java.lang.ref.WeakReference;

public class HoverViewInteractor {

    /**
     * Set by a tab drag that starts in Collapsed and cleared by the next Collapsed dock; the
     * public setter can also arm it.
     */
    private boolean collapseOnDocked = false;
    /**
     * Weak so this object does not keep the view alive; it starts empty, so callbacks before
     * setHoverView find null and do nothing.
     */
    private WeakReference<HoverView> hoverView = new WeakReference<>(null);
    private final FloatingTabListener floatingTabListener = new FloatingTabListener();
    private final MessageViewDragListener messageViewDragListener = new MessageViewDragListener();
    /**
     * Null until set and again after onDestroy; both tap handlers skip opening while it is null.
     */
    private ContentActivityInterface contentActivityInterface;

    private void onTabMessageTap(HoverMessageView tabMessageView) {
    }

    /**
     * Fades the message to the given alpha, then collapses the view only if it is still reachable.
     */
    protected void hidePreview(HoverMessageView tabMessageView, float alpha) {

        tabMessageView.hideWithAlpha(false, alpha);
        HoverView v = hoverView.get();
        if(v!=null) {
            v.collapse();
        }
    }

    protected final class MessageViewDragListener extends HoverView.MessageViewDragListener {
        /**
         * Position where the current drag began; reset to zero after a cancel or release.
         */
        private float startX;
        private float startY;

        protected MessageViewDragListener() {
            reset();
        }

        @Override
        public void onTouchDown(HoverMessageView view) {
        }

        @Override
        public void onTouchUp(HoverMessageView view) {

        }

        @Override
        public void onDragCancel(HoverMessageView view) {
            // Puts the message back where the drag began and restores full opacity.
            view.notifyPositionChanged(new Point((int) startX, (int) startY));
            applyAlpha(view, startX);
            reset();
        }

        @Override
        public void onDragStart(HoverMessageView view, float x, float y) {
            startX = x;
            startY = y;
            view.notifyPositionChanged(new Point((int) startX, (int) startY));
            applyAlpha(view, x);
        }

        @Override
        public void onDragTo(HoverMessageView view, float x, float y) {
            // Keeps startY, so the message follows the finger only horizontally.
            view.notifyPositionChanged(new Point((int) x, (int) startY));
            // Logs distance over 200, for example 100 px away logs 0.5, while the alpha itself
            // divides by 400.
            BuzzLog.d("HoverViewInteractor", "onDragTo : " + Math.abs(x - startX) / 200f);
            applyAlpha(view, x);
        }

        @Override
        public void onReleasedAt(HoverMessageView view, float x, float y) {
            // The message always returns to its start position on release, whether or not it is
            // then dismissed.
            view.notifyPositionChanged(new Point((int) startX, (int) startY));
            applyAlpha(view, startX);
            // Dismisses only beyond 300 px, where alpha is already below 0.25: a release 350 px
            // away hides it at 1 - 350/400 = 0.125.
            if (Math.abs(x - startX) > 300) {
                applyAlpha(view, startX);
                hidePreview(view, calculateAlpha(x));
            }
            // Cleared only after calculateAlpha has used startX above.
            reset();
        }

        @Override
        public void onTap(HoverMessageView view) {
            if (contentActivityInterface != null) {
                // A tap on the message opens the same shared HoverViewState.Collapsed instance that
                // tab taps pass through.
                contentActivityInterface.open(HoverViewState.Collapsed.INSTANCE);
            }

            onTabMessageTap(view);
        }

        // Fades out linearly as the horizontal drag distance approaches 400 px.
        private float calculateAlpha(float x) {
            // Example: 200 px from the start gives 1 - 0.5 = 0.5, and 500 px clamps the ratio to
            // 1, giving 0.
            return 1f - Math.max(0f, Math.min(1f, Math.abs(x - startX) / 400f));
        }

        private void reset() {
            startX = 0f;
            startY = 0f;
        }

        /**
         * Alpha depends on x's distance from the recorded start, so passing startX yields 1.
         */
        private void applyAlpha(View messageView, float x) {

            messageView.setAlpha(calculateAlpha(x));
        }
    }


    /**
     * Taps in the Previewed and Collapsed states open content and taps in Expanded close it. Other
     * states are ignored, as is every tap while no interface is set.
     */
    protected final class FloatingTabListener implements HoverView.OnTabListener {
        @Override
        public void onTap(HoverViewState state) {
            if (contentActivityInterface == null) {
                return;
            }

            if (state instanceof HoverViewState.Previewed || state instanceof HoverViewState.Collapsed) {
                contentActivityInterface.open(state);
            } else if (state instanceof HoverViewState.Expanded) {
                contentActivityInterface.close();
            }
        }

        @Override
        public void onDragStart(HoverViewState state) {
            // Hide the preview message once the tab starts being dragged.
            if (state instanceof HoverViewState.Collapsed) {
                HoverView v = hoverView.get();
                if (v == null) {
                    return;
                }

                HoverMessageView previewMessageView = v.getTabMessageView();
                // Both null checks return before collapseOnDocked is set, so a missing view or
                // message leaves the next dock uncollapsed.
                if (previewMessageView == null) {
                    return;
                }
                previewMessageView.hide(true);
                setCollapseOnDocked(true);
            }
        }

        @Override
        public void onDocked(HoverViewState state) {
            // Collapse once docked if a drag requested it.
            if (state instanceof HoverViewState.Collapsed && collapseOnDocked) {
                HoverView v = hoverView.get();
                if(v!=null) {
                    v.collapse();
                }
                // Cleared even when the view is gone, so one drag causes at most one collapse.
                setCollapseOnDocked(false);
            }
        }
    }

    public void onDestroy() {

        HoverView hv = hoverView.get();
        if (hv != null) {
            // Removes the same listener instances that setHoverView added; setting the message
            // listener to null detaches the drag handling.
            hv.removeOnTabListener(floatingTabListener);
            hv.setTabMessageViewInteractionListener(null);
        }
        this.contentActivityInterface = null;
        // A fresh empty reference turns later callbacks and hidePreview into no-ops until
        // setHoverView runs again.
        this.hoverView = new WeakReference<>(null);
    }

    public void setCollapseOnDocked(boolean collapseOnDocked) {
        this.collapseOnDocked = collapseOnDocked;
    }

    public interface ContentActivityInterface {
        void open(HoverViewState state);

        void close();
    }

    public void setContentActivityInterface(ContentActivityInterface contentActivityInterface) {
        this.contentActivityInterface = contentActivityInterface;
    }

    public void setHoverView(HoverView hoverView) {

        this.hoverView = new WeakReference<HoverView>(hoverView);
        // Listeners are registered on the argument directly, so a null view throws
        // NullPointerException here.
        hoverView.addOnTabListener(this.floatingTabListener);
        hoverView.setTabMessageViewInteractionListener(this.messageViewDragListener);
    }

}
