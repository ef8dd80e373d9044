/*
 * Drives the home menu endpoints through MockMvc against the full application context. The
 * signed-in user is passed as request headers, and the expected menus come from the menu data
 * loaded for type 1. Favourite tests each use their own userId, because MenuFactory hands out one
 * static provider whose in-memory favourites last beyond a single test.
 */
package org.lorvalix.home;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class HomeControllerTest {
	@Autowired
	MockMvc mvc;

	// 以userId登录，菜单类型为1
	ResultActions call(String userId, MockHttpServletRequestBuilder request) throws Exception {
		// Both headers are needed, since the sign-in lookup returns null when the userId header is
		// missing.
		return mvc.perform(request.header("userId", userId).header("menuTypeId", "1"));
	}

	void add(String userId, String menuId) throws Exception {
		// The response is ignored; this only seeds favourites for a later assertion.
		call(userId, post("/home/menu/favourite/add").param("menuId", menuId));
	}

	// 返回列表的menuId依次为ids
	ResultMatcher ids(String... ids) {
		// contains checks the whole list in order, so ids("user","doc") fails on ["doc","user"] or
		// on any extra entry.
		return jsonPath("$[*].menuId").value(contains(ids));
	}

	@Test
	void topMenu() throws Exception {
		call("u", get("/home/topmenu")).andExpect(ids("sys", "doc"));
	}

	@Test
	void subMenu() throws Exception {
		call("u", get("/home/menu/submenu/sys")).andExpect(ids("user", "role"));
	}

	@Test
	void queryByName() throws Exception {
		call("u", get("/home/menu/query").param("menuName", "management")).andExpect(ids("user", "role"));
	}

	@Test
	void favouriteMenu() throws Exception {
		// Favourites come back in the order they were added, because each user's favourites are
		// kept in a LinkedHashMap.
		add("list", "user");
		add("list", "doc");
		call("list", get("/home/menu/favourite")).andExpect(ids("user", "doc"));
	}

	@Test
	void addFavourite() throws Exception {
		call("add", post("/home/menu/favourite/add").param("menuId", "role").param("name", "Role management"))
				.andExpect(jsonPath("$.name").value("Role management")).andExpect(jsonPath("$.menuOrder").value("0"));
	}

	@Test
	void deleteFavourite() throws Exception {
		add("delete", "user");
		add("delete", "role");
		add("delete", "doc");
		// Several ids go in one comma-separated menuId value; after deleting user and doc, only
		// role should remain.
		call("delete", post("/home/menu/favourite/delete").param("menuId", "user,doc"))
				.andExpect(content().string("success"));
		call("delete", get("/home/menu/favourite")).andExpect(ids("role"));
	}

	@Test
	void errorWithoutLogin() throws Exception {
		// With no headers there is no signed-in user, so the body should read "error".
		mvc.perform(get("/home/topmenu")).andExpect(content().string("error"));
	}
}
