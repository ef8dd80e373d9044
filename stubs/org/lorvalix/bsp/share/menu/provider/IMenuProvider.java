// Stand-in for the platform's menu provider interface: the methods HomeController calls.
package org.lorvalix.bsp.share.menu.provider;

import java.util.List;
import java.util.Map;

public interface IMenuProvider {
	String getTopMenuString(String userId, String menuTypeId);

	String getSubMenuString(String userId, String menuTypeId, String parentMenu);

	String getMenuByMenuName(String userId, String menuName, String menuTypeId);

	List<Map<String, Object>> getFavouriteMenu(String userId);

	void addFavouriteMenu(String userId, Map<String, Object> menu);

	void deleteFavouriteMenu(String userId, List<String> menuIds) throws Exception;
}
