package unnamed;

import android.graphics.Bitmap;

import com.android.volley.Response.Listener;
import com.android.volley.toolbox.ImageLoader;

public class BitmapResponseListener implements Listener {
	final ImageLoader imageLoader;
	private final String cacheKey;
	
	public BitmapResponseListener(ImageLoader imageLoader, String cacheKey)
	{
		this.imageLoader = imageLoader;
		this.cacheKey = cacheKey;
	}
	
	@Override
	public void onResponse(Object response) {
		// The response must be a Bitmap, or the cast throws.
		deliverBitmap((Bitmap)response);
	}
	
	public void deliverBitmap(Bitmap response)
	{
		// The bitmap goes to ImageLoader.a with the cache key it was requested under.
		ImageLoader.a(imageLoader, cacheKey, response);
	}

}
