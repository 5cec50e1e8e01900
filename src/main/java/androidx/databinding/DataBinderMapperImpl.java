package androidx.databinding;

/**
 * The app's entry mapper, which DataBindingUtil asks for every binding: the aurora module's mapper
 * and, through it, the mappers of all modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.aurora.main.AuroraDataBinderMapper());
    }
}
