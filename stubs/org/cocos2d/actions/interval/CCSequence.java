/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions one after another. */
public class CCSequence extends CCAction {
	private CCAction[] actions;
	private int current;

	public static CCSequence actions(CCAction... actions) {
		CCSequence sequence = new CCSequence();
		sequence.actions = actions;
		return sequence;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		current = 0;
		actions[0].start(node);
	}

	@Override
	public void step(float dt) {
		while (current < actions.length) {
			actions[current].step(dt);
			if (!actions[current].isDone()) {
				return;
			}
			if (++current < actions.length) {
				actions[current].start(target);
			}
			dt = 0;
		}
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}

	@Override
	public void update(float t) {
	}
}
