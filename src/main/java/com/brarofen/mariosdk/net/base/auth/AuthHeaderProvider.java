/*
 * Supplies the auth cookie for each request, reading the current value from AccountStore on every
 * call.
 */
package com.brarofen.mariosdk.net.base.auth;

import com.brarofen.mariosdk.account.AccountStore;

public class AuthHeaderProvider implements com.brarofen.rpc.http.cookie.CookieProvider {

	@Override
	public String getCookie() {
		return "wdj_auth=" + AccountStore.getAuth();
	}

}
