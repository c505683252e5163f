/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Something a node does over a duration: update(t) with t going from 0 to 1. */
public abstract class CCAction {
	protected CCNode target;
	protected float duration;
	private float elapsed;

	public void start(CCNode node) {
		target = node;
		elapsed = 0;
	}

	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	public abstract void update(float t);
}
