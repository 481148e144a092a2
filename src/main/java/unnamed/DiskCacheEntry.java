/*
 * Holds the metadata of a Volley cache entry, but not its body, and writes it to a stream or reads
 * it back. The stream format is a version byte of 2, then the key, etag, server date, ttl, soft
 * ttl and a counted list of header pairs. toCacheEntry joins the metadata read back with body
 * bytes the caller supplies.
 */
package unnamed;

import com.android.volley.Cache;
import com.android.volley.VolleyLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Metadata of a cached response that can be written to and read from a stream.
 */
public class DiskCacheEntry {
	public String key;
	public long dataLength;
	
	public String etag;
	public long serverDate;
	public long ttl;
	public long softTtl;
	public Map<String, String> responseHeaders;

	private DiskCacheEntry() {}
	
	public DiskCacheEntry(String key, Cache.Entry entry)
	{
		this.key = key;
		// Only the body length is kept. It is not part of the stream format, so an entry from
		// readFromStream has a dataLength of 0.
		this.dataLength = entry.data.length;
		this.etag = entry.etag;
		this.serverDate = entry.serverDate;
		this.ttl = entry.ttl;
		this.softTtl = entry.softTtl;
		this.responseHeaders = entry.responseHeaders;
	}

	public static DiskCacheEntry readFromStream(InputStream inputstream) throws IOException {
		DiskCacheEntry entry = new DiskCacheEntry();
		
		ObjectInputStream objectStream = new ObjectInputStream(inputstream);
		
		// Any version byte other than 2 is rejected before any other field is read.
		int magic = objectStream.readByte();
		if(magic != 2)
			throw new IOException();

		entry.key = objectStream.readUTF();
		
		entry.etag = objectStream.readUTF();
		// An empty etag is read back as null, because writeToStream writes a null etag as an empty
		// string.
		if (entry.etag.equals("")) {
			entry.etag = null;
		}	
		entry.serverDate = objectStream.readLong();
		entry.ttl = objectStream.readLong();
		entry.softTtl = objectStream.readLong();

		entry.responseHeaders = readHeaders(objectStream);
		
		return entry;
	}
	
	public Cache.Entry toCacheEntry(byte[] responsedata)
	{
		Cache.Entry entry = new Cache.Entry();
		entry.data = responsedata;
		entry.etag = this.etag;
		entry.serverDate = this.serverDate;
		entry.ttl = this.ttl;
		entry.softTtl = this.softTtl;
		entry.responseHeaders = this.responseHeaders;
		return entry;
	}
	
	public boolean writeToStream(OutputStream outputstream)
	{
		try {
			// ObjectOutputStream writes its own stream header first, so the reader must also use
			// an ObjectInputStream, as readFromStream does.
			ObjectOutputStream objectStream = new ObjectOutputStream(outputstream);
			
			objectStream.writeByte(2);
			objectStream.writeUTF(key);
			objectStream.writeUTF(etag == null ? "" : etag);
			objectStream.writeLong(serverDate);
			objectStream.writeLong(ttl);
			objectStream.writeLong(softTtl);
			writeHeaders(responseHeaders, objectStream);
			objectStream.flush();
			return true;
		} catch (IOException e) {
			VolleyLog.d("%s", e.toString());
			// Every IOException, including UTFDataFormatException when a string is longer than
			// 65535 encoded bytes, is logged and reported as false.
			return false;
		}	
	}
	
	/**
	 * Writes the response headers to the specified ObjectOutputStream.
	 */
	private static void writeHeaders(Map<String, String> responseHeaders, ObjectOutputStream objectStream) throws IOException
			{

		if(responseHeaders != null)
		{
			// The pair count is written first; a null map is written as a count of 0, so it reads
			// back as an empty map.
			objectStream.writeInt(responseHeaders.size());
			for (Map.Entry<String, String> entry : responseHeaders
					.entrySet()) {
				objectStream.writeUTF(entry.getKey());
				objectStream.writeUTF(entry.getValue());
			}
		}
		else
		{
			objectStream.writeInt(0);
		}
	}
	
	/**
	 * Reads the response headers off of an ObjectInputStream.
	 * 
	 * @param objectStream
	 *            The ObjectInputStream to read from.
	 * @throws IOException
	 */
	private static Map<String, String> readHeaders(ObjectInputStream objectStream) throws IOException {
		int size = objectStream.readInt();
		// A count of 0 returns the shared immutable empty map, so callers cannot add headers to
		// it.
		Map<String, String> responseHeaders  = (size == 0)
				? Collections.<String, String>emptyMap()
				: new HashMap<String, String>(size);
		for (int i = 0; i < size; i++) {
			String key = objectStream.readUTF().intern();
			String value = objectStream.readUTF().intern();
			responseHeaders.put(key, value);
		}
		return responseHeaders;
	}
}
