/*
 * Provides the data-binding mapper for this module, whose tables hold no binding layouts:
 * tagRequiredLayouts and layoutIdMap are empty, so every layout lookup gives null or 0. Both
 * getDataBinder overloads only enforce the tag rule before returning null. collectDependencies
 * passes unresolved lookups on to the library's base adapters mapper. convertBrIdToString knows
 * only id 0.
 */
package com.lanlanex.ubchat.user;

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
  private static final SparseIntArray tagRequiredLayouts;
  
  static  {
    tagRequiredLayouts = new SparseIntArray(0);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent paramDataBindingComponent, View paramView, int paramInt) {
    // SparseIntArray.get returns 0 for an absent key, and this table is empty, so the branch is
    // taken for no id and the method returns null.
    if (tagRequiredLayouts.get(paramInt) > 0) {
      if (paramView.getTag() != null)
        return null; 
      throw new RuntimeException("view must have a tag");
    } 
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent paramDataBindingComponent, View[] paramArrayOfView, int paramInt) {
    if (paramArrayOfView != null && paramArrayOfView.length != 0 && tagRequiredLayouts.get(paramInt) > 0 && paramArrayOfView[0].getTag() == null)
      throw new RuntimeException("view must have a tag"); 
    return null;
  }
  
  @Override
  public int getLayoutId(String paramString) {
    if (paramString == null)
      return 0; 
    // layoutIdMap is empty, so every name gives null here and the method returns 0.
    Integer layoutId = LayoutIdHolder.layoutIdMap.get(paramString);
    return layoutId != null ? layoutId.intValue() : 0;
  }
  
  @Override
  public String convertBrIdToString(int paramInt) {
    // Only id 0 is mapped, to "_all", matching BindingConstants.ALL; SparseArray.get returns null
    // for any other id.
    return BrNameHolder.brNames.get(paramInt);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> arrayList = new ArrayList(1);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return arrayList;
  }
  
  private static class BrNameHolder {
    static final SparseArray<String> brNames = new SparseArray(1);
    
    static {
      brNames.put(0, "_all");
    }
  }
  
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }
}
