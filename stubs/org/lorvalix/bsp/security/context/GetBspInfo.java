// Stand-in for the platform's sign-in: the signed-in user is read from the request headers userId and menuTypeId.
package org.lorvalix.bsp.security.context;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class GetBspInfo {
	private final HttpServletRequest request;

	private GetBspInfo(HttpServletRequest request) {
		this.request = request;
	}

	public static GetBspInfo getBspInfo() {
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
		return request.getHeader("userId") == null ? null : new GetBspInfo(request);
	}

	public String getUserId() {
		return request.getHeader("userId");
	}

	public String getMenuTypeId() {
		return request.getHeader("menuTypeId");
	}
}
