package androidx.databinding;

/**
 * The mapper DataBindingUtil creates on first use. It merges this app's mapper, which in turn
 * brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new bayer.pillreminder.DataBinderMapperImpl());
  }
}
