/*
 * Holds one shared Gson, built once in a static block, that converts AccountType through its
 * toString form instead of Gson's default enum handling.
 */
package com.brarofen.mariosdk.net.base.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brarofen.mariosdk.api.model.AccountType;

import java.lang.reflect.Type;

public class GsonFactory {

	private static Gson gson;
	
	static {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(AccountType.class, new AccountTypeAdapter());
		gson = gsonBuilder.create();
	}

	public static Gson getGson() {
		return gson;
	}

  /**
   * Implements the raw Gson interfaces, so the overridden serialize and deserialize take Object
   * and delegate to the typed helpers.
   */
  private static final class AccountTypeAdapter implements JsonSerializer, JsonDeserializer {

		public JsonElement serializeAccountType(AccountType src,
				Type typeOfSrc, JsonSerializationContext context) {
			return new JsonPrimitive(src.toString());
		}

		public AccountType deserializeAccountType(JsonElement json, Type typeOfT,
				JsonDeserializationContext context) throws JsonParseException {
			// Linear scan over all enum constants, comparing each toString with the JSON string;
			// an unknown string yields null rather than an exception.
			for(AccountType e : AccountType.values()) {
				if (e.toString().equals(json.getAsString())) {
					return e;
				}
			}
			return null;
		}

		@Override
		public Object deserialize(JsonElement json, Type typeOfT,
				JsonDeserializationContext context) throws JsonParseException {
			return deserializeAccountType(json, typeOfT, context);
		}

		@Override
		public JsonElement serialize(Object src, Type type,
				JsonSerializationContext context) {
			// The cast relies on the adapter being registered only for AccountType, as in the
			// static block.
			return serializeAccountType((AccountType) src, type, context);
		}

	}
}
