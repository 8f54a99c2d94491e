/*
 * Callback that receives one action code per completed SlidingTab pull.
 */
package com.dralavia.fakecall.widget;

/**
 * Told by SlidingTab when a handle is pulled across: 0 answers the call, 1 ends it.
 */
public interface CallActionListener {
	void onCallAction(int action);
}
