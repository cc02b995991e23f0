// Stand-in for the cocos2d-android engine, which no registry serves: calls a public method, found
// by name, that takes the node as its one Object argument.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object callee;
	private final String selector;
	private boolean done;

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	private CCCallFuncN(Object callee, String selector) {
		this.callee = callee;
		this.selector = selector;
	}

	@Override
	public CCAction copy() {
		return new CCCallFuncN(callee, selector);
	}

	@Override
	public void step(float dt) {
		done = true;
		execute(target);
	}

	@Override
	public boolean isDone() {
		return done;
	}

	/** Calls the method now, with sender as its argument. */
	public void execute(Object sender) {
		call(callee, selector, Object.class, sender);
	}

	/** Calls callee's public method of that name that takes one argument of that type. */
	public static void call(Object callee, String selector, Class<?> type, Object argument) {
		try {
			callee.getClass().getMethod(selector, type).invoke(callee, argument);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
