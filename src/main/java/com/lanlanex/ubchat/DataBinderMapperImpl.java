/*
 * Answers data-binding lookups for the app module, but its tables hold no layouts. Both
 * getDataBinder overloads therefore return null, getLayoutId returns 0, and only binding id 0 has
 * a name. collectDependencies supplies two further mappers: the base-adapters one and the user
 * module's.
 */
package com.lanlanex.ubchat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts empty and nothing adds to it, so get returns 0 for every layoutId and the tag checks
   * below never throw.
   */
  private static final SparseIntArray tagRequiredIds;

  static  {
    tagRequiredIds = new SparseIntArray(0);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tagId;
    tagId = tagRequiredIds.get(layoutId);
    if(tagId > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    int tagId;
    // A null or empty array returns null before the lookup, so views[0] is read only when at least
    // one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    tagId = tagRequiredIds.get(layoutId);
    if(tagId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0; every other tag also gives 0, because idsByName is empty.
    if(tag == null) {
      return 0;
    }
    Integer id = LayoutIdMap.idsByName.get(tag);
    return id == null?0:id.intValue();
  }

  @Override
  public String convertBrIdToString(int id) {
    // Gives "_all" for 0 and null for any other id, since SparseArray.get returns null for absent
    // keys.
    String name = BrIdMap.namesById.get(id);
    return name;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList result = new ArrayList(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanlanex.ubchat.user.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> idsByName;

    static  {
      idsByName = new HashMap(0);
    }

    private LayoutIdMap() {
    }
  }

  private static class BrIdMap {
    static final SparseArray<String> namesById;

    static  {
      namesById = new SparseArray(1);
      namesById.put(0, "_all");
    }

    private BrIdMap() {
    }
  }
}
