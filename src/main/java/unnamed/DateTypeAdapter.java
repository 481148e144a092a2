/*
 * Converts java.util.Date and its java.sql subtypes to and from JSON strings for Gson. Every
 * constructor ends in the two-format one, which pairs a US-locale format with a default-locale
 * format of the same pattern or style and adds a fixed ISO pattern in UTC. Writing always uses the
 * US-locale format. Reading tries the default-locale format, then the US-locale one, then ISO, and
 * converts the parsed Date to the requested type.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
@Override
public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
throws JsonParseException {

return deserializeDate(json, typeOfT, context);
}

@Override
public JsonElement serialize(Date src, Type typeOfT, JsonSerializationContext context) {

return serializeDate(src, typeOfT, context);
}

private final DateFormat fallbackFormat;

private final DateFormat primaryFormat;
private final DateFormat isoFormat;

/**
 * Uses MEDIUM date and time styles for both formats.
 */
DateTypeAdapter() {
this(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
Locale.US), DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
DateFormat.MEDIUM));
}

public DateTypeAdapter(String datePattern) {
this(new SimpleDateFormat(datePattern, Locale.US), new SimpleDateFormat(datePattern));
}

public DateTypeAdapter(int dateStyle, int timeStyle) {
this(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US), DateFormat
.getDateTimeInstance(dateStyle, timeStyle));
}

/**
 * The first argument is the US-locale format, used for writing and as the second parse attempt;
 * the second argument is tried first when parsing.
 */
DateTypeAdapter(DateFormat fallbackFormat, DateFormat primaryFormat) {
this.fallbackFormat = fallbackFormat;
this.primaryFormat = primaryFormat;
this.isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
}

public JsonElement serializeDate(Date src, Type typeOfSrc, JsonSerializationContext context) {
// The format objects are not safe for concurrent use, so writing and parsing share the lock on
// primaryFormat.
synchronized(primaryFormat) {
String dateFormatAsString = fallbackFormat.format(src);
return new JsonPrimitive(dateFormatAsString);
}
}

public Date deserializeDate(JsonElement json, Type type, JsonDeserializationContext context) {
if(!(json instanceof JsonPrimitive)) {
throw new JsonParseException("The date should be a string value");
}
Date date = parseDate(json);
// Only exact class matches convert, so a Date subclass other than Timestamp or java.sql.Date is
// rejected with IllegalArgumentException.
if(type == Date.class) {
return date;
} else if(type == Timestamp.class) {
return new Timestamp(date.getTime());
} else if(type == java.sql.Date.class) {
return new java.sql.Date(date.getTime());
} else {
throw new IllegalArgumentException(this.getClass() + " cannot deserialize to " + type);


}
}


/**
 * A JsonSyntaxException is thrown only when all three formats fail, and it carries the input
 * string and the ISO parse error.
 */
private Date parseDate(JsonElement json) {
synchronized(primaryFormat){
try {
return primaryFormat.parse(json.getAsString());
} catch (ParseException ignored) {
}
try {
return fallbackFormat.parse(json.getAsString());
} catch (ParseException ignored) {
}
try {
return isoFormat.parse(json.getAsString());
} catch (ParseException e) {
throw new JsonSyntaxException(json.getAsString(), e);
}
}
}

@Override
public String toString() {
StringBuilder sb = new StringBuilder();
sb.append(DateTypeAdapter.class.getSimpleName());
// Prints the primary format's class, for example DateTypeAdapter(SimpleDateFormat) for the pattern
// constructor.
sb.append('(').append(primaryFormat.getClass().getSimpleName()).append(')');
return sb.toString();
}
}
