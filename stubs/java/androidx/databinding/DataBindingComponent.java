/*
 * Stand-in for androidx.databinding.DataBindingComponent. A normal Android build generates this
 * interface from the app's binding adapters; no artifact ships it, and the app declares no
 * binding adapters, so it is empty. The generated binding classes and DataBinderMapperImpl pass it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
