// Stand-in for the data-binding compiler's generated DataBindingComponent interface.
package android.databinding;

/**
 * Holds binding adapters for the bindings; this app declares none, so it is empty.
 */
public interface DataBindingComponent {
}
