// Stand-in for the platform's menu factory: hands out the one provider the program creates.
package org.lorvalix.bsp.share.menu;

import org.lorvalix.bsp.share.menu.provider.IMenuProvider;
import org.lorvalix.bsp.share.menu.provider.JsonMenuProvider;

public class MenuFactory {
	private static final IMenuProvider PROVIDER = new JsonMenuProvider();

	public static IMenuProvider getMenuProvider() {
		return PROVIDER;
	}
}
