/*
 * Reads JSON numbers as Float and writes Number values back, mapping JSON null to a Java null in
 * both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter<Number> {
final Gson gson;
public FloatTypeAdapter(Gson gson) {
super();
this.gson = gson;
}
@Override
public Number read(JsonReader reader) throws IOException {
return readFloat(reader);
}
@Override
public void write(JsonWriter writer, Number value) throws IOException {
writeFloat(writer, value);
}
public Float readFloat(JsonReader reader) throws IOException {
if (reader.peek() == JsonToken.NULL) {
reader.nextNull();
return null;
}
// The value is parsed as a double and then narrowed, so 0.1 comes back as the nearest float, which
// prints as 0.1 but is not equal to the double 0.1.
return (float) reader.nextDouble();
}
public void writeFloat(JsonWriter writer, Number value) throws IOException {
if (value == null) {
writer.nullValue();
return;
}
float floatValue = value.floatValue();
writer.value(value);
}
}
