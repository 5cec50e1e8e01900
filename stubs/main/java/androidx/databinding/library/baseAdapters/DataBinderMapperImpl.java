package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for the mapper of androidx.databinding:adapters (library.baseAdapters). That library
 * has no layouts of its own, so it maps nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
