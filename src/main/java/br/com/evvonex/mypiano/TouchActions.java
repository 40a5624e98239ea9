/*
 * Hit-tests one touch event against one view for multi-touch input. It returns true only when a
 * pointer goes down on the view or a moving pointer enters it from elsewhere. For each pointer id,
 * ultimaViewPointer records the view that pointer last entered. These slots belong to the
 * instance, so all views checked together must share one TouchActions.
 */
package br.com.evvonex.mypiano;

import android.view.MotionEvent;
import android.view.View;

public class TouchActions {

	/** Controla em qual fonte o toque do ponteiro esta ativo */
	private View[] ultimaViewPointer = new View[4];
	
	public boolean isOver(View v, View mainView, MotionEvent event) {
		
		int xL;
        int xR;
        int yT;
        int yB;
        boolean isPointerOver;
        boolean return_value = false;
        
        try{
            int action = event.getAction();
            int ptrId = event.getPointerId(0);
            // With several pointers, ptrId is the id of the pointer at the pointer-index bits of the action.
            // Values above 3 fall outside the 4-slot array and end in the catch.
            if (event.getPointerCount() > 1){ ptrId = event.getPointerId((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT); }
        	
            // getAction keeps the pointer-index bits, so the up cases match pointer indexes 0 to
            // 2; an up at a higher index falls to the default branch.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_2_UP:
                case MotionEvent.ACTION_POINTER_3_UP:
                	ultimaViewPointer[ptrId] = null;
                	return_value = false;
                	break;
                default:
                	int locV[] = new int[2];
                    v.getLocationInWindow( locV );
                    xL = locV[0];
                    xR = xL + v.getWidth();
                    yT = locV[1];
                    yB = yT + v.getHeight();                    
                	
                	int locP[] = new int[2];
                	// Pointer coordinates are offset by mainView's screen position and compared
                	// with v's window position.
                	mainView.getLocationOnScreen( locP );                	
 
                    // A move carries no pointer index and may move every pointer, so each one is checked.
                    for (int p = 0; p < (action == MotionEvent.ACTION_MOVE ? event.getPointerCount() : 1); p++) {
                    if (action == MotionEvent.ACTION_MOVE) { ptrId = event.getPointerId(p); }
                    float x = event.getX(event.findPointerIndex(ptrId)) + locP[0];
                    float y = event.getY(event.findPointerIndex(ptrId)) + locP[1];
                    
                    // Bounds are inclusive: for a view at x 100 with width 50, touches at x 100
                    // and at x 150 both count, so a shared edge hits both neighbours.
                    isPointerOver = (xL <= x && xR >= x && yT <= y && yB >= y);
                    
                    if ( isPointerOver ){
                    	switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
			                case MotionEvent.ACTION_POINTER_DOWN:
			                case MotionEvent.ACTION_POINTER_2_DOWN:
			                case MotionEvent.ACTION_POINTER_3_DOWN:
			                    return_value = true;
			                    ultimaViewPointer[ptrId] = v;
			                    break;
			                case MotionEvent.ACTION_MOVE:
			                    // A pointer still on the same view gives false, so a view reports
			                    // each entry once.
			                    if ( ultimaViewPointer[ptrId] != v){
			                        return_value = true;
			                        ultimaViewPointer[ptrId] = v;
			                    }
			                    break;
			            }
                    }
                    }
                    break;
            }
        } catch (Exception e){	}

		return return_value;
	}

}
