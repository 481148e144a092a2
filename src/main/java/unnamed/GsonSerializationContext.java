/*
 * Serialization context that turns nested values into JSON trees through the given Gson instance;
 * the two-argument form uses the supplied type instead of the runtime class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public class GsonSerializationContext implements JsonSerializationContext {
final Gson gson;
public GsonSerializationContext(Gson gson) {
this.gson = gson;
}
@Override
public JsonElement serialize(Object src) {
return gson.toJsonTree(src);
}
@Override
public JsonElement serialize(Object src, Type typeOfSrc) {
return gson.toJsonTree(src, typeOfSrc);
}
}
