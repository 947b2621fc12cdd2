package com.brarofen.mariosdk.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of models of one type, one row view each. Keeps its own copy of the models, so addData works
 * after any setData.
 */
abstract class ModelListAdapter<T> extends BaseListAdapter {

  protected final Context context;
  private List<T> items = new ArrayList<T>();

  ModelListAdapter(Context context) {
    this.context = context;
  }

  @Override
  public void setData(List dataList) {
    items = new ArrayList<T>((List<T>) dataList);
  }

  @Override
  public void addData(List dataList) {
    items.addAll((List<T>) dataList);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public T getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }
}
