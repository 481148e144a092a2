/*
 * Deserialization context that hands nested elements back to the given Gson instance, so
 * registered adapters apply to them as well.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class GsonDeserializationContext implements JsonDeserializationContext {
final Gson gson;
public GsonDeserializationContext(Gson gson) {
this.gson = gson;
}
@Override
public <T> T deserialize(JsonElement json, Type typeOfT) {
return gson.fromJson(json, typeOfT);
}
}
