/*
 * Gson-based processor built on the shared GsonFactory instance, so AccountType uses its adapter.
 */
package com.brarofen.mariosdk.net.base.serialization;

import com.brarofen.rpc.http.processor.GsonProcessor;

public class GsonResponseHandler<T> extends GsonProcessor<T> {

	public GsonResponseHandler() {
		super(GsonFactory.getGson());
	}

}
