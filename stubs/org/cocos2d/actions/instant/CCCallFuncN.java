/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** Calls its target's public method selector(Object) with the node that runs it. */
public class CCCallFuncN extends CCAction {
	private Object callTarget;
	private String selector;

	public static CCCallFuncN action(Object target, String selector) {
		CCCallFuncN call = new CCCallFuncN();
		call.callTarget = target;
		call.selector = selector;
		return call;
	}

	@Override
	public void update(float t) {
		CCNode.perform(callTarget, selector, Object.class, target);
	}
}
