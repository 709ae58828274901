/*
 * Collects touch events and delivers them to registered handlers during flush. onTouch converts
 * each event to game coordinates with y measured upward and queues a pooled copy under a lock.
 * flush first runs any requested game refresh, then drains the queue, offering each touch to the
 * dispatches in registration order until one consumes it or a dispatch above the current layer is
 * reached.
 */
package talroVel.basic.dispatch;

import android.view.MotionEvent;

import talroVel.basic.ElfType;
import talroVel.basic.collections.NodeIterator;
import talroVel.basic.collections.RingList;
import talroVel.basic.frame.ElfBasicGame;
import talroVel.basic.frame.ScreenInfo;
import talroVel.basic.ordinal.Layer;

// 事件管理类
public final class TouchManager {
	private final float scaleX;
	private final float scaleY;
	private final float gameHeight;
	private final ElfBasicGame game;
	private RingList dispatches;
	private RingList touchQueue;
	/**
	 * Highest layer ordinal that still receives touches.
	 */
	private int layer;
	private boolean flushPending;
	/**
	 * Guards touchQueue and flushPending, which onTouch, requestFlush and flush all use.
	 */
	private Object lock = new Object();

	// Constructors
	public TouchManager(ElfBasicGame game) {
		this.dispatches = new RingList();
		this.touchQueue = new RingList();
		this.layer = ElfType.BACKGROUND_AREA.ordinal();
		this.game = game;
		// Ratios from screen pixels to game units; a 1080-wide screen and a 480-wide game give
		// about 0.444, so raw x 540 maps to 240.
		this.scaleX = ((float) ScreenInfo.getGameWidth()) / ScreenInfo.getScreenWidth();
		this.scaleY = ((float) ScreenInfo.getGameHeight()) / ScreenInfo.getScreenHeight();
		this.gameHeight = ScreenInfo.getGameHeight();
	}

	public final void resetLayer() {
		this.layer = ElfType.BACKGROUND_AREA.ordinal();
	}

	/**
	 * 初始化touch，匹配屏幕大小
	 *
	 * @param me
	 *            Instance of {@link MotionEvent}, should touch process
	 */
	public final void onTouch(MotionEvent me) {
		final float rawX = me.getX();
		final float rawY = me.getY();
		final float scaledX = rawX * scaleX;
		// Y is flipped so that 0 is the bottom; game height 800, scaleY about 0.4167 and raw y 480
		// give 800 - 200 = 600.
		final float scaledY = gameHeight - rawY * scaleY;
		// The caller's MotionEvent is rewritten in place, so copyFrom below reads the converted
		// position.
		me.setLocation(scaledX, scaledY);
		synchronized (lock) {
			final TouchPoint point = TouchPoint.obtain();
			point.copyFrom(me);
			touchQueue.addLast(point);
		}
	}

	/**
	 * 添加触屏接口指定层
	 */
	public final void addDispatch(EventSink handler, Layer type) {
		final Dispatch dispatch = Dispatch.obtain();
		dispatch.bind(handler, type);
		dispatches.addLast(dispatch);
	}

	public final void setLayer(Layer type) {
		this.layer = type.ordinal();
	}

	public final boolean removeDispatch(EventSink handler) {
		boolean remove = false;
		final NodeIterator iter = dispatches.iterator(true);
		Dispatch dispatch;
		while (iter.hasNext()) {
			dispatch = (Dispatch) iter.next();
			if (dispatch.handler == handler) {
				// Only the first dispatch bound to this exact handler instance is removed; a
				// handler added twice needs two calls.
				iter.remove();
				// Clearing the handler keeps the pooled dispatch from still referring to it.
				dispatch.handler = null;
				dispatch.recycle();
				remove = true;
				break;
			}
		}
		return remove;
	}

	public final void requestFlush() {
		synchronized (lock) {
			flushPending = true;
		}
	}

	/**
	 * 触摸调度处理
	 */
	public final void flush() {
		synchronized (lock) {
			if (flushPending) {
				flushPending = false;
				game.refresh();
			}
		}
		synchronized (lock) {
			final NodeIterator iter = touchQueue.iterator(true);
			TouchPoint touch;
			NodeIterator dispatchIter;
			Dispatch dispatch;
			while (iter.hasNext()) {
				touch = (TouchPoint) iter.next();
				dispatchIter = dispatches.iterator(true);
				while (dispatchIter.hasNext()) {
					dispatch = (Dispatch) dispatchIter.next();
					// Dispatches are tried in insertion order, not sorted by layer, so the walk
					// stops at the first one above layer even when later ones are lower; with
					// layer 2 and ordinals 1, 3, 0, only the first handler can see the touch, and
					// a true return from it also ends the walk.
					if (dispatch.ordinal() > layer
							|| dispatch.handler.onTouch(touch)) {
						break;
					}
				}
				// Every touch is removed and returned to its pool whether or not a handler took
				// it.
				iter.remove();
				touch.recycle();
			}
		}
	}
}
