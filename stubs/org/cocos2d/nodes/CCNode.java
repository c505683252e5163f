/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A node of the scene graph: children in z order, a transform, scheduled selectors and actions.
 * The director steps the selectors and actions of the running scene's nodes every frame.
 */
public class CCNode {
	protected final List<CCNode> children = new ArrayList<CCNode>();
	private int zOrder;
	private int tag;
	private boolean visible = true;
	protected CGPoint position = CGPoint.ccp(0, 0);
	protected CGPoint anchorPoint = CGPoint.ccp(0.5f, 0.5f);
	protected float scaleX = 1, scaleY = 1;
	private final Map<String, Timer> timers = new LinkedHashMap<String, Timer>();
	private final List<CCAction> actions = new ArrayList<CCAction>();

	private static class Timer {
		Method method;
		float interval, elapsed;
	}

	/** Calls target's public method selector(type) with arg, as the engine calls selectors. */
	public static void perform(Object target, String selector, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		child.zOrder = z;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) {
			i++;
		}
		children.add(i, child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		children.remove(child);
	}

	public void removeAllChildren(boolean cleanup) {
		children.clear();
	}

	public void setPosition(CGPoint p) {
		position = CGPoint.ccp(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = p;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	public CGSize getContentSize() {
		return CGSize.make(0, 0);
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	/** Calls the public method selector(float) every frame. */
	public void schedule(String selector) {
		schedule(selector, 0);
	}

	/** Calls the public method selector(float) every interval seconds, with the time passed. */
	public void schedule(String selector, float interval) {
		Timer timer = new Timer();
		try {
			timer.method = getClass().getMethod(selector, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
		timer.interval = interval;
		timers.put(selector, timer);
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnterTransitionDidFinish();
		}
	}

	void collect(List<CCNode> out) {
		out.add(this);
		for (CCNode child : children) {
			child.collect(out);
		}
	}

	void step(float dt) {
		for (Map.Entry<String, Timer> entry : new ArrayList<Map.Entry<String, Timer>>(timers.entrySet())) {
			Timer timer = entry.getValue();
			timer.elapsed += dt;
			// A selector unscheduled earlier in this frame does not fire.
			if (timer.elapsed >= timer.interval && timers.get(entry.getKey()) == timer) {
				perform(this, entry.getKey(), float.class, timer.elapsed);
				timer.elapsed = 0;
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			action.step(dt);
			if (action.isDone()) {
				actions.remove(action);
			}
		}
	}
}
