package unnamed;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;

import java.util.LinkedList;

/**
 * Wrapper class used to map a Request to the set of active ImageContainer
 * objects that are interested in its results.
 */
public class BatchedRequest {
	/** The request being tracked */
	private final Request<?> request;

	/** The result of the request being tracked by this item */
	Bitmap responseBitmap;

	/** list of all ImageContainer objects that are interested in this result */
	private final LinkedList<ImageContainer> containers;

	final ImageLoader imageLoader;
	public static void setResponseBitmap(BatchedRequest that, Bitmap bitmap){
		that.responseBitmap = bitmap;
	}
	/**
	 * Constructs a new BatchedRequest object
	 * 
	 * @param request
	 *            The request being tracked
	 * @param container
	 *            The ImageContainer of the person who initiated the request.
	 */
	public BatchedRequest(ImageLoader imageLoader, Request<?> request, ImageContainer container) {
		// The list always starts with the initiating container.
		this.imageLoader = imageLoader;
		containers = new LinkedList<ImageContainer>();
		this.request = request;
		containers.add(container);
	}
	
	/**
	 * This returns the list itself, so changes made through it affect this batch.
	 */
	public static LinkedList getContainers(BatchedRequest that){
		return that.containers;
	}

	/**
	 * Adds another ImageContainer to the list of those interested in the
	 * results of the request.
	 */
	public void addContainer(ImageContainer container) {
		containers.add(container);
	}

	/**
	 * Removes the container from listening on its result.
	 * 
	 * @return True if there are no containers listening on this request.
	 */
	public boolean removeContainer(ImageContainer container) {
		
		// Only the first equal occurrence is removed.
		containers.remove(container);
		boolean noContainersLeft;

		// Removing the last interested container cancels the request. Callers then receive true.
		if (containers.size() == 0) {
			this.request.cancel();
			noContainersLeft = true;
		} else {
			noContainersLeft = false;
		}

		return noContainersLeft;
	}
}
