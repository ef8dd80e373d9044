/*
 * Spring MVC controller under /home that serves the current user's menus: top menu, submenus, a
 * search by menu name, and listing, adding and deleting favourites. Each handler gets the menu
 * provider from MenuFactory and then checks the login info from GetBspInfo. If that info is null,
 * the handler returns the plain text "error". Otherwise it passes the user id, and the menu type
 * id where needed, to the provider. The response is either the provider's string or a JSON
 * conversion made with JSONUtil.
 */
package org.lorvalix.home;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.lorvalix.bsp.security.context.GetBspInfo;
import org.lorvalix.bsp.share.menu.MenuFactory;
import org.lorvalix.bsp.share.menu.provider.IMenuProvider;
import org.lorvalix.framework.util.JSONUtil;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 虚拟门户菜单接口样例 1. 获取顶级菜单的接口 2. 获取下级菜单的接口。 1.
 * 获取收藏夹菜单、2.添加收藏夹、3.删除收藏夹这三个接口在用户收藏菜单功能中需要用到。
 */
@Controller
@RequestMapping("/home")
public class HomeController {
	/**
	 * 系统启用log日志
	 */
	Log logger=LogFactory.getLog(this.getClass());
	/**
	 * 获取顶级菜单的接口 获取当前登录人的userId和菜单类型ID，调用IMenuProvider的getTopMenuString方法
	 * 
	 * @return String 输出一个字符串，内容为json列表。
	 */
	@RequestMapping("/topmenu")
	@ResponseBody
	public String topMenu() {
		// 获取菜单对象
		IMenuProvider mp = MenuFactory.getMenuProvider();
		// A missing login gives a normal response with the body "error" rather than an HTTP error
		// status, so clients must check the text. getBspInfo is called again for each field
		// instead of being kept in a local.
		if(GetBspInfo.getBspInfo()==null)
			return "error";
		// 调用顶级菜单接口
		return mp.getTopMenuString(GetBspInfo.getBspInfo().getUserId(),
				GetBspInfo.getBspInfo().getMenuTypeId());
	}

	/**
	 * 获取收藏夹菜单
	 * @return String 收藏夹菜单的json
	 */
	@RequestMapping("/menu/favourite")
	@ResponseBody
	public String favouriteMenu() {
		// 获取菜单对象
		IMenuProvider mp = MenuFactory.getMenuProvider();
		// The favourites come back from the provider as an object, so they are converted with
		// bean2Json, while the top menu string is returned as it is.
		if(GetBspInfo.getBspInfo()==null)
			return "error";
		// 调用获取收藏夹对象
		return JSONUtil.bean2Json(mp.getFavouriteMenu(GetBspInfo.getBspInfo().getUserId()));
	}
	/**
	 * 添加收藏
	 * @param request
	 * @return String 
	 */
	@RequestMapping(value = "/menu/favourite/add", method = RequestMethod.POST)
	@ResponseBody
	public String addFavourite(HttpServletRequest request) {
		// Any absent request parameter is stored as null, because getParameter returns null for
		// it.
		Map<String, Object> menuMap = new HashMap<String, Object>();
		menuMap.put("menuId", request.getParameter("menuId"));
		menuMap.put("name", request.getParameter("name"));
		menuMap.put("parentId", request.getParameter("parentId"));
		menuMap.put("url", request.getParameter("url"));
		// target and menuOrder are fixed values, not read from the request.
		menuMap.put("target", "");
		menuMap.put("menuOrder", "0");
		// 获取菜单对象
		IMenuProvider mp = MenuFactory.getMenuProvider();
		// The map is built before this check, so without login info it is simply discarded.
		if(GetBspInfo.getBspInfo()==null)
			return "error";
		// 调用添加菜单接口，menuMap对应收藏信息
		mp.addFavouriteMenu(GetBspInfo.getBspInfo().getUserId(), menuMap);
		// The response is the submitted map as JSON, not anything the provider returns.
		return JSONUtil.bean2Json(menuMap);
	}

	/**
	 * 删除收藏
	 * @param request
	 * @throws Exception 
	 * @return String 
	 */
	@RequestMapping(value = "/menu/favourite/delete", method = RequestMethod.POST)
	@ResponseBody
	public String deleteFavourite(HttpServletRequest request) throws Exception {
		// 获取菜单对象
		IMenuProvider mp = MenuFactory.getMenuProvider();
		if(GetBspInfo.getBspInfo()==null)
			return "error";
		// menuId must be present, and this runs outside the try, so its failures are not turned
		// into "error". For example, "12,34" becomes ["12","34"].
		List<String> menuIds = Arrays.asList(request.getParameter("menuId").split(","));
		try{
			// 调用删除收藏菜单接口，menuIds对应要删除的菜单
			mp.deleteFavouriteMenu(GetBspInfo.getBspInfo().getUserId(), menuIds);
		}catch(Exception e){
			// Only exceptions from the provider call reach here; they are logged and reported as
			// "error".
			logger.error(e);
			return "error";
		}
		return "success";
	}

	/**
	 * 获取下级菜单
	 * @return String
	 */
	// 参数由返回的topMenu中的menuId赋值
	@RequestMapping("/menu/submenu/{parentMenu}")
	@ResponseBody
	public String subMenu(@PathVariable String parentMenu) {
		// 获取菜单对象
		IMenuProvider mp = MenuFactory.getMenuProvider();
		if(GetBspInfo.getBspInfo()==null)
			return "error";
		// 调用获取子菜单接口
		// The provider's string is returned unchanged, with no JSON conversion.
		return mp.getSubMenuString(GetBspInfo.getBspInfo().getUserId(), GetBspInfo.getBspInfo().getMenuTypeId(), parentMenu);
	}
	
	/**
	 * 根据菜单名称查询菜单
	 * @param request
	 * @return String
	 */
	@RequestMapping("/menu/query")
	@ResponseBody
	public String queryByName(HttpServletRequest request) {
		// The mapping sets no method, so any HTTP method reaches here; a missing menuName goes to
		// the provider as null.
		String menuName=request.getParameter("menuName");
		// 获取菜单对象
		IMenuProvider mp = MenuFactory.getMenuProvider();
		if(GetBspInfo.getBspInfo()==null)
			return "error";
		// 调用按名称查询菜单接口
		return mp.getMenuByMenuName(GetBspInfo.getBspInfo().getUserId(),menuName,GetBspInfo.getBspInfo().getMenuTypeId());
	}
}
