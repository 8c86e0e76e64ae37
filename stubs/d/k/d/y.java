// Stand-in for the shrunk name of com.google.gson.TypeAdapterFactory (gson 2.8.6): factories typed y are real ones.
package d.k.d;

import com.google.gson.TypeAdapterFactory;

public interface y extends TypeAdapterFactory {
}
