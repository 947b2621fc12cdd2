package com.lanveria.entity.common;

/**
 * A sign-in/pay/share channel. key names the Lua call to answer; data is its payload.
 */
public interface IThirdPartySdk {
	int login(String key, String data);

	int Share(String key, String data);

	int pay(String key, String data);

	int friends(String key, String data);

	int logout(String key, String data);
}
