/*
 * Extends BaseAdapter with abstract hooks that replace or append to the backing list.
 */
package com.brarofen.mariosdk.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

  abstract public void setData(List dataList);
  
  abstract public void addData(List dataList);
  
  
}
