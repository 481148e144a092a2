package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class BitmapErrorListener implements ErrorListener {
	final ImageLoader imageLoader;
	private final String cacheKey;
	
	public BitmapErrorListener(ImageLoader imageLoader, String cacheKey)
	{
		this.imageLoader = imageLoader;
		this.cacheKey = cacheKey;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// The error goes to ImageLoader.a with the cache key it was requested under.
		ImageLoader.a(imageLoader, cacheKey, error);
	}

}
