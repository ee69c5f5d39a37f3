// Stands for androidx.databinding.DataBindingComponent of the data-binding runtime (no registry
// serves it): the binding adapters' component, handed through to every generated binding.
package androidx.databinding;

public interface DataBindingComponent {
}
