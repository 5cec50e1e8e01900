package app.aurora.core;

import androidx.databinding.DataBinderMapper;

/**
 * Mapper of the core module, which has no data-binding layouts: it maps nothing.
 */
public class CoreDataBinderMapper extends DataBinderMapper {
}
