/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.nodes;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * The one director: a stack of scenes, and a frame loop on the main thread that steps the running
 * scene's scheduled selectors and actions.
 */
public class CCDirector {
	private static CCDirector sharedDirector;
	CCGLSurfaceView view;
	private final List<CCScene> scenes = new ArrayList<CCScene>();
	private long frameMillis = 1000 / 60;
	private long lastFrame;
	private boolean paused;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			CCScene scene = getRunningScene();
			if (!paused && scene != null) {
				List<CCNode> nodes = new ArrayList<CCNode>();
				((CCNode) scene).collect(nodes);
				for (CCNode node : nodes) {
					node.step((now - lastFrame) / 1000f);
				}
			}
			lastFrame = now;
			view.postDelayed(this, frameMillis);
		}
	};

	public static CCDirector sharedDirector() {
		if (sharedDirector == null) {
			sharedDirector = new CCDirector();
		}
		return sharedDirector;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
	}

	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		frameMillis = Math.max(1, (long) (seconds * 1000));
	}

	/** The view's size, or the display's before the view is laid out. */
	public CGSize winSize() {
		if (view.getWidth() > 0) {
			return CGSize.make(view.getWidth(), view.getHeight());
		}
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** Turns view coordinates (y down) into the engine's (y up). */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	public CCScene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void pushScene(CCScene scene) {
		scenes.add(scene);
		scene.onEnterTransitionDidFinish();
	}

	public void popScene() {
		if (!scenes.isEmpty()) {
			scenes.remove(scenes.size() - 1);
		}
		if (!scenes.isEmpty()) {
			getRunningScene().onEnterTransitionDidFinish();
		}
	}

	public void replaceScene(CCScene scene) {
		if (!scenes.isEmpty()) {
			scenes.remove(scenes.size() - 1);
		}
		pushScene(scene);
	}

	public void onResume() {
		view.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		view.postDelayed(frame, frameMillis);
	}

	public void onPause() {
		view.removeCallbacks(frame);
	}

	/** Freezes scheduled selectors and actions; touches still arrive. */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void end() {
		onPause();
		scenes.clear();
		paused = false;
	}

	/** Hands a touch to every touch-enabled layer of the running scene. */
	public void touchesBegan(MotionEvent event) {
		CCScene scene = getRunningScene();
		if (scene == null) {
			return;
		}
		List<CCNode> nodes = new ArrayList<CCNode>();
		((CCNode) scene).collect(nodes);
		for (CCNode node : nodes) {
			if (getRunningScene() != scene) {
				break;
			}
			if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
				((CCLayer) node).ccTouchesBegan(event);
			}
		}
	}
}
