/*
 * Swaps the hint labels on the in-call screen while a finger is down, choosing one from the
 * sliding tab's current state, and brings back the number label when the finger lifts.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

import com.dralavia.fakecall.widget.SlidingTab;

final class CallButtonTouchListener
 implements View.OnTouchListener
{
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
	   switch (motionEvent.getAction())  
       {  
           case MotionEvent.ACTION_DOWN:  
        	   // The right state shows only the decline hint and the left state only the answer
        	   // hint; any other state leaves the labels as they are.
        	   if(activity.slidingTab.currentState == SlidingTab.STATE_RIGHT){
        		   activity.numberText.setVisibility(View.INVISIBLE);
        		   activity.answerText.setVisibility(View.INVISIBLE);
        		   activity.declineText.setVisibility(View.VISIBLE);  
        	   }else if (activity.slidingTab.currentState == SlidingTab.STATE_LEFT) {  
        		   
        		   activity.numberText.setVisibility(View.INVISIBLE);
        		   activity.answerText.setVisibility(View.VISIBLE);
        		   activity.declineText.setVisibility(View.INVISIBLE);  
                    
               }  
   
               break;  
           // Every lift restores the number and hides both hints, whatever state the tab is in.
           case MotionEvent.ACTION_UP: 
        	   activity.numberText.setVisibility(View.VISIBLE);
        	   activity.answerText.setVisibility(View.INVISIBLE);
        	   activity.declineText.setVisibility(View.INVISIBLE); 
               break;  
       }  
	  // False leaves the event unconsumed, so the view's own touch handling still runs after this
	  // listener.
	  return false;  
  }
  final InCallActivity activity;
  CallButtonTouchListener(InCallActivity activity)
  {
    this.activity = activity;
  }
}
