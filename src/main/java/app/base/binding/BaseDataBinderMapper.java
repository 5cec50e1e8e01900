package app.base.binding;

import androidx.databinding.DataBinderMapper;

/**
 * Mapper of the base module, which has no data-binding layouts: it maps nothing.
 */
public class BaseDataBinderMapper extends DataBinderMapper {
}
