package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output: the app binds no adapters
 * through a component, so the interface is empty.
 */
public interface DataBindingComponent {
}
