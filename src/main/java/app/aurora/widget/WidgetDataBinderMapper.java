package app.aurora.widget;

import androidx.databinding.DataBinderMapper;

/**
 * Mapper of the widget module, which has no data-binding layouts: it maps nothing.
 */
public class WidgetDataBinderMapper extends DataBinderMapper {
}
