/*
 * Gson adapter that runs a JsonSerializer, a JsonDeserializer or both over a parsed JsonElement
 * tree. When one side is missing, it falls back to the next adapter Gson would pick for the type.
 * The static methods build TreeTypeFactory instances that match an exact type, an exact type plus
 * its raw class, or a class hierarchy, and the factory creates this adapter for each matching
 * requested type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
private final JsonSerializer<T> serializer;
private final JsonDeserializer<T> deserializer;
private final Gson gson;
private final TypeToken<T> typeToken;
private final TypeAdapterFactory factory;
private TypeAdapter<T> delegateAdapter;
TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
Gson gson, TypeToken<T> typeToken, TypeAdapterFactory factory) {
this.serializer = serializer;
this.deserializer = deserializer;
this.gson = gson;
this.typeToken = typeToken;
this.factory = factory;
}

@Override
public T read(JsonReader reader) throws IOException {
if (deserializer == null) {
return delegate().read(reader);
}
JsonElement value = Streams.parse(reader);
// A JSON null never reaches the deserializer; it becomes a Java null.
T res = value.isJsonNull() ? null : deserializer.deserialize(value, typeToken.getType(),
new GsonDeserializationContext(gson));
return res;
}

@Override
public void write(JsonWriter writer, T value) throws IOException {
if (serializer == null) {
delegate().write(writer, value);
return;
}
// A null value is written as JSON null without calling the serializer.
if (value == null) {
writer.nullValue();
return;
}
JsonElement tree = serializer.serialize(value, typeToken.getType(), new GsonSerializationContext(gson));
Streams.write(tree, writer);
}

private TypeAdapter<T> delegate() {
TypeAdapter<T> d = delegateAdapter;
// The delegate is looked up once and cached; passing the factory makes Gson skip it, so the lookup
// cannot return this adapter again.
return d != null ? d : (delegateAdapter = gson.getDelegateAdapter(factory, typeToken));
}
public static TypeAdapterFactory newFactory(TypeToken<?> exactType, Object typeAdapter) {
return new TreeTypeFactory(typeAdapter, exactType, false, null);
}
public static TypeAdapterFactory newFactoryWithMatchRawType(TypeToken<?> exactType, Object typeAdapter) {
// Raw matching applies only to a plain class token: a token for List.class also matches
// List<String>, but a parameterized token stays exact.
boolean matchRawType = exactType.getType() == exactType.getRawType();
return new TreeTypeFactory(typeAdapter, exactType, matchRawType, null);
}
public static TypeAdapterFactory newTypeHierarchyFactory(Class<?> hierarchyType, Object typeAdapter) {
return new TreeTypeFactory(typeAdapter, null, false, hierarchyType);
}
}
