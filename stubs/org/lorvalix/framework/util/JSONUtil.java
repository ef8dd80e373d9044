// Stand-in for the platform's JSON utility: hands on to Jackson.
package org.lorvalix.framework.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JSONUtil {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static String bean2Json(Object bean) {
		try {
			return MAPPER.writeValueAsString(bean);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
