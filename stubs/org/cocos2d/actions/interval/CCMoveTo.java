/* Stand-in for the cocos2d-android engine, which no registry serves: only what the app calls; nothing is drawn. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** Moves a node in a straight line from where it is to a point. */
public class CCMoveTo extends CCAction {
	private CGPoint startPosition;
	private CGPoint endPosition;

	public static CCMoveTo action(float duration, CGPoint position) {
		CCMoveTo move = new CCMoveTo();
		move.duration = duration;
		move.endPosition = position;
		return move;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		startPosition = node.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(startPosition.x + (endPosition.x - startPosition.x) * t,
				startPosition.y + (endPosition.y - startPosition.y) * t);
	}
}
