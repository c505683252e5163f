/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

/** The view the director runs in; here a plain view that hands its touches to the director. */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			CCDirector.sharedDirector().touchesBegan(event);
		}
		return true;
	}
}
