package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;

import java.util.Collection;
import java.util.Iterator;

/**
 * Delivers the results of batched image requests to their waiting containers.
 */
public class BatchResponseDispatcher implements Runnable {

	final ImageLoader imageLoader;
	private final VolleyError error;
	
	public BatchResponseDispatcher(ImageLoader imageLoader, VolleyError error)
	{
		this.imageLoader = imageLoader;
		this.error = error;
	}
	
	@Override
	public void run() {
		for(BatchedRequest batchedRequest : (Collection<BatchedRequest>) ImageLoader.b(imageLoader).values())
			{

				for(Iterator iterator = BatchedRequest.getContainers(batchedRequest).iterator(); iterator.hasNext();)
				{
					ImageContainer imageContainer = (ImageContainer)iterator.next();
					// Containers whose ImageContainer.a value is null are skipped.
					if(ImageContainer.a(imageContainer) != null)
					{
						if(error == null)
						{
							// The bitmap is stored on the container before its listener runs, so
							// the listener can read it.
							ImageContainer.a(imageContainer, batchedRequest.responseBitmap);
							ImageContainer.a(imageContainer).onResponse(imageContainer, false);
						} else
						{
							ImageContainer.a(imageContainer).onErrorResponse(error);
						}
					}
				}

			}

			// The map is cleared only after every container has been served, so each batch is
			// delivered once.
			ImageLoader.b(imageLoader).clear();
			ImageLoader.a(imageLoader, null);
	}

}
