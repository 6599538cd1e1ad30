/*
 * Registers the app's generated mapper with the merged mapper on construction, so its layout
 * lookups become reachable.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: it joins the app's mapper, which brings the base
 * adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.amazon.helix.DataBinderMapperImpl());
  }
}
