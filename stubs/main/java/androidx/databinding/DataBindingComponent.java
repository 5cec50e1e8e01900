package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
 * generates. This project has no binding adapters, so the component carries nothing.
 */
public interface DataBindingComponent {
}
