// Replacement for the platform's menu store: menus read once from menus.json, favourites kept in memory per user.
package org.lorvalix.bsp.share.menu.provider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.lorvalix.framework.util.JSONUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonMenuProvider implements IMenuProvider {
	private final List<Map<String, Object>> menus;
	// 各用户的收藏菜单，按添加顺序
	private final Map<String, Map<String, Map<String, Object>>> favourites = new HashMap<>();

	public JsonMenuProvider() {
		try {
			menus = new ObjectMapper().readValue(getClass().getResource("/menus.json"), new TypeReference<List<Map<String, Object>>>() {});
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// 该类型中符合条件的菜单
	private String find(String menuTypeId, Predicate<Map<String, Object>> test) {
		return JSONUtil.bean2Json(menus.stream().filter(m -> m.get("menuTypeId").equals(menuTypeId) && test.test(m))
				.collect(Collectors.toList()));
	}

	public String getTopMenuString(String userId, String menuTypeId) {
		return find(menuTypeId, m -> m.get("parentId") == null);
	}

	public String getSubMenuString(String userId, String menuTypeId, String parentMenu) {
		return find(menuTypeId, m -> parentMenu.equals(m.get("parentId")));
	}

	public String getMenuByMenuName(String userId, String menuName, String menuTypeId) {
		return find(menuTypeId, m -> menuName != null && m.get("name").toString().contains(menuName));
	}

	private Map<String, Map<String, Object>> favourites(String userId) {
		return favourites.computeIfAbsent(userId, k -> new LinkedHashMap<>());
	}

	public synchronized List<Map<String, Object>> getFavouriteMenu(String userId) {
		return new ArrayList<>(favourites(userId).values());
	}

	public synchronized void addFavouriteMenu(String userId, Map<String, Object> menu) {
		favourites(userId).put((String) menu.get("menuId"), menu);
	}

	public synchronized void deleteFavouriteMenu(String userId, List<String> menuIds) {
		favourites(userId).keySet().removeAll(menuIds);
	}
}
