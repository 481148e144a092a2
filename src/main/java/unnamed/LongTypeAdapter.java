/*
 * Reads JSON numbers as Long and writes Number values as JSON strings, mapping JSON null to a Java
 * null in both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Number> {
final Gson gson;
public LongTypeAdapter(Gson gson) {
super();
this.gson = gson;
}
@Override
public Number read(JsonReader reader) throws IOException {
return readLong(reader);
}
@Override
public void write(JsonWriter writer, Number value) throws IOException {
writeLong(writer, value);
}
public Number readLong(JsonReader reader) throws IOException {
if (reader.peek() == JsonToken.NULL) {
reader.nextNull();
return null;
}
return reader.nextLong();
}
public void writeLong(JsonWriter writer, Number value) throws IOException {
if (value == null) {
writer.nullValue();
return;
}
// toString goes through the string overload, so 42L is emitted as "42" in quotes rather than as a
// bare number.
writer.value(value.toString());
}
}
