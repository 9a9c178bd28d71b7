/*
 * Declares the callbacks for a ZSwipeItem: the start and end of opening and closing, offset
 * updates, and hand release with x and y velocity.
 */
package com.zy.zlistview.listener;

import com.example.car.view.ZSwipeItem;

/**
 * Listener interface
 */
public interface SwipeListener {

	void onStartOpen(ZSwipeItem layout);

	void onOpen(ZSwipeItem layout);

	void onStartClose(ZSwipeItem layout);

	void onClose(ZSwipeItem layout);

	void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset);

	void onHandRelease(ZSwipeItem layout, float xvel, float yvel);
}
