// Stand-in for the shrunk name of com.google.gson.annotations.SerializedName (gson 2.8.6): the JSON name of a field,
// honoured by the d.k.d.k stand-in.
package d.k.d.z;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b {
    String value();
}
