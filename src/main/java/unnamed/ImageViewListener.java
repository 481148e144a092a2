/*
 * Image load callback that draws the result into one ImageView. It shows the bitmap when the
 * response has one, otherwise the default resource, and the error resource on failure. A resource
 * id of 0 means there is no fallback, so the view is left unchanged.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

public class ImageViewListener implements ImageListener {
	
	private final int errorResId;
	private final ImageView imageView;
	private final int defaultResId;
	
	public ImageViewListener(int errorResId, ImageView imageView, int defaultResId)
	{
		this.errorResId = errorResId;
		this.imageView = imageView;
		this.defaultResId = defaultResId;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (errorResId != 0)
        {
            imageView.setImageResource(errorResId);
        }
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		// Volley's ImageLoader can call this with isImmediate true and a null bitmap while the
		// load is still running. This is when the default image is shown.
		if (response.getBitmap() != null)
        {
            imageView.setImageBitmap(response.getBitmap());
        }
        else if (defaultResId != 0)
        {
            imageView.setImageResource(defaultResId);
        }
	}

}
