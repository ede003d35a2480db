// Stand-in for the unserved androidx.databinding runtime: the (empty) component interface.
package androidx.databinding;

public interface DataBindingComponent {
}
