package app.shared.binding;

import androidx.databinding.DataBinderMapper;

/**
 * Mapper of the shared module, which has no data-binding layouts: it maps nothing.
 */
public class SharedBinderMapper extends DataBinderMapper {
}
