/*
 * When the search field gains focus, shows the HomeViewFragment's calendar container and hides the
 * soft keyboard. Losing focus changes nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fensaro.zkx.home.HomeViewFragment;

/**
 * 搜索的焦点改变侦听器
 */

public class SearchFocusChangeListener implements View.OnFocusChangeListener {

    public SearchFocusChangeListener(

                                      HomeViewFragment fragment) {
        this.fragment = fragment;
    }

    final HomeViewFragment fragment;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            HomeViewFragment.getCalendarContainer(fragment).setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The fragment's root view supplies the window token that the input method manager
            // needs to close the keyboard.
            imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
        }
    }
}
