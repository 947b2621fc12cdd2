package com.lanveria.entity.common.utils;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * A map as a JSON object (keys in order; null values are left out).
 */
public class JsonUtil {
	private final TreeMap<String, Object> mMap;

	public JsonUtil(TreeMap<String, Object> map) {
		mMap = map;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		for (Map.Entry<String, Object> e : mMap.entrySet()) {
			try {
				json.putOpt(e.getKey(), e.getValue());
			} catch (org.json.JSONException ex) {
				throw new IllegalArgumentException(e.getKey(), ex);
			}
		}
		return json.toString();
	}
}
