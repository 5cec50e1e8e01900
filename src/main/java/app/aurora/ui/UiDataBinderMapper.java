package app.aurora.ui;

import androidx.databinding.DataBinderMapper;

/**
 * Mapper of the ui module, which has no data-binding layouts: it maps nothing.
 */
public class UiDataBinderMapper extends DataBinderMapper {
}
