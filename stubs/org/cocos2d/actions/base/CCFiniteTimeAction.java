// Stand-in for the cocos2d-android engine, which no registry serves: an action that ends.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
}
