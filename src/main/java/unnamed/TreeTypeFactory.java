/*
 * Gson factory that hands out a TreeTypeAdapter for requested types that match its token or
 * hierarchy, passing along whichever of serializer and deserializer the given object implements.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.reflect.TypeToken;

class TreeTypeFactory implements TypeAdapterFactory {
private final TypeToken<?> typeToken;
private final boolean matchRawType;
private final Class<?> hierarchyType;
private final JsonSerializer<?> serializer;
private final JsonDeserializer<?> deserializer;
TreeTypeFactory(Object typeAdapter, TypeToken<?> typeToken, boolean matchRawType,
Class<?> hierarchyType) {
this.serializer = typeAdapter instanceof JsonSerializer
? (JsonSerializer<?>) typeAdapter
: null;
this.deserializer = typeAdapter instanceof JsonDeserializer
? (JsonDeserializer<?>) typeAdapter
: null;
// An object that implements neither interface is rejected with IllegalArgumentException.
$Gson$Preconditions.checkArgument(serializer != null || deserializer != null);
this.typeToken = typeToken;
this.matchRawType = matchRawType;
this.hierarchyType = hierarchyType;
}

@Override
@SuppressWarnings("unchecked")
public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
// With a token, a type matches by equality or, if raw matching is on, by raw class; without a
// token, hierarchyType must be set and matches any subclass. Returning null lets Gson try the next
// factory.
boolean matches = typeToken != null
? typeToken.equals(type) || matchRawType && typeToken.getType() == type.getRawType()
: hierarchyType.isAssignableFrom(type.getRawType());
return matches
? new TreeTypeAdapter(serializer, deserializer, gson, type, this)
: null;
}
}
