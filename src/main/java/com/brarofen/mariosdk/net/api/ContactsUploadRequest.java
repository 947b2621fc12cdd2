package com.brarofen.mariosdk.net.api;

import com.brarofen.mariosdk.model.ContactModel;
import com.brarofen.mariosdk.net.base.request.SignedRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsUploadRequest extends SignedRequest {

  private List<JSONObject> contacts;

  public ContactsUploadRequest() {
    setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  public ContactsUploadRequest setContacts(List<ContactModel> models) throws JSONException {
    contacts = new ArrayList<JSONObject>();
    for (ContactModel model : models) {
      contacts.add(model.toJson());
    }
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "https://game.sdk.example/api/v1/game/contacts/upload";
  }

  @Override
  protected void addParams(Map<String, Object> params) {
    super.addParams(params);
    params.put("contacts", new JSONArray(contacts));
  }
}
