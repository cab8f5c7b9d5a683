package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output: DataBindingUtil loads this class
 * and reaches the app's layouts through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.cyvaro.mathflash.DataBinderMapperImpl());
    }
}
