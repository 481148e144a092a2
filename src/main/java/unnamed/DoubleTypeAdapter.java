/*
 * Reads and writes JSON numbers for Gson as Double, mapping JSON null to a Java null and back.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Number> {
final Gson gson;
public DoubleTypeAdapter(Gson gson) {
super();
this.gson = gson;
}
@Override
public Number read(JsonReader reader) throws IOException {
return readDouble(reader);
}
@Override
public void write(JsonWriter writer, Number value) throws IOException {
writeDouble(writer, value);
}
public Double readDouble(JsonReader reader) throws IOException {
// Peeking first lets a JSON null be consumed with nextNull instead of failing in nextDouble.
if (reader.peek() == JsonToken.NULL) {
reader.nextNull();
return null;
}
return reader.nextDouble();
}
public void writeDouble(JsonWriter writer, Number value) throws IOException {
if (value == null) {
writer.nullValue();
return;
}
double doubleValue = value.doubleValue();
// The Number is written as given, so an Integer argument appears without a decimal point.
writer.value(value);
}
}
