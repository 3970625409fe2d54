package androidx.databinding;

/**
 * The root mapper DataBindingUtil loads by this name: it joins the app's own layout-to-binding
 * table (app.resources.DataBinderMapperImpl) and, through its dependencies, the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.resources.DataBinderMapperImpl());
  }
}
