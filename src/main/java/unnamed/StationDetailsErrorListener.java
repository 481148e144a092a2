package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.fensaro.zkx.StationDetails;

/**
 * Error listener for the station details request; errors are ignored.
 */
public class StationDetailsErrorListener implements ErrorListener {
	
	final StationDetails details;
	
	public StationDetailsErrorListener(StationDetails details)
	{
		this.details = details;
	}

    /**
     * The screen is left exactly as it was on failure.
     */
    @Override
    public void onErrorResponse(VolleyError error)
    {
    	
    }

}
