/*
 * Receives a StationIntroduction from a Volley request and fills the ArriveFragment's station
 * panel. It stores the luggage specs on the fragment, builds a LuggageSpecsAdapter for the luggage
 * list, and sizes the list by its row count. It then appends the work time, the contact lines and
 * a fee standard built from each spec's name and price to the labels already shown in those text
 * views.
 */
package unnamed;

import android.view.ViewGroup;

import com.fensaro.zkx.bean.StationIntroduction;
import com.fensaro.zkx.home.ArriveFragment;

/**
 * 获取车站介绍信息侦听器
 */

public class StationIntroductionListener implements com.android.volley.Response.Listener {

    public StationIntroductionListener(

                                        ArriveFragment fragment) {
        this.fragment = fragment;
    }

    final ArriveFragment fragment;

    @Override
    public void onResponse(Object o) {
        StationIntroduction introduction = (StationIntroduction) o;
        showStationIntroduction(introduction);

    }

    public void showStationIntroduction(StationIntroduction response) {
        int i;
        ArriveFragment.setLuggageSpecs(fragment, response.getLuggageSpecs());
        // The new adapter is stored on the fragment and then read back from it, so the list and
        // the fragment refer to the same instance.
        ArriveFragment.setLuggageSpecsAdapter(fragment, new LuggageSpecsAdapter(fragment,ArriveFragment.getHostContext(fragment), response));

        ArriveFragment.getLuggageListView(fragment).setAdapter(ArriveFragment.getLuggageSpecsAdapter(fragment));
        // The list's height is set explicitly from the spec count instead of being left to its
        // layout.
        ViewGroup.LayoutParams layoutParams_luggage = ArriveFragment.getLuggageListView(fragment).getLayoutParams();
        // Each luggage row gets 80 pixels, so three specs make the list 240 pixels tall and none 0.
        layoutParams_luggage.height=80*(response.getLuggageSpecs() == null ? 0 : response.getLuggageSpecs().size());
        ArriveFragment.getLuggageListView(fragment).setLayoutParams(layoutParams_luggage);
        if (response.getWorkTime() != null) {
            // The label already in the view is kept and the value is appended after a colon. For
            // example, label T and work time V give T:V.
            ArriveFragment.getWorkTimeView(fragment).setText(ArriveFragment.getWorkTimeView(fragment).getText() + ":" + response.getWorkTime());
        }
        if (response.getContact() != null) {
            // Contact is comma separated. For label L and "a,b" the text becomes "L:a\nb".
            String contacts[] = response.getContact().split(",");
            for (i = 0; i < contacts.length; i++) {
                if (i == 0) {
                    ArriveFragment.getContactView(fragment).setText(ArriveFragment.getContactView(fragment).getText() + ":" + contacts[i]);
                } else {
                    ArriveFragment.getContactView(fragment).setText(ArriveFragment.getContactView(fragment).getText() + "\n" + contacts[i]);
                }
            }
        }
        if (response.getLuggageSpecs() != null) {


            // The colon goes before the first spec and a comma after every spec except the last.
            // For label F, with spec A at 10 and spec B at 20, the text becomes
            // F:A(10元/件),B(20元/件). An empty list adds nothing, not even the colon.
            for (i = 0; i < response.getLuggageSpecs().size(); i++) {
                if (i == 0) {
                    ArriveFragment.getFeeStandardView(fragment).setText(ArriveFragment.getFeeStandardView(fragment).getText() + ":");
                }
                if (i != response.getLuggageSpecs().size() - 1) {
                    ArriveFragment.getFeeStandardView(fragment).setText(ArriveFragment.getFeeStandardView(fragment).getText() + response.getLuggageSpecs().get(i).getName() + "(" + response.getLuggageSpecs().get(i).getPrice() + "元/件),");
                } else {
                    ArriveFragment.getFeeStandardView(fragment).setText(ArriveFragment.getFeeStandardView(fragment).getText() + response.getLuggageSpecs().get(i).getName() + "(" + response.getLuggageSpecs().get(i).getPrice() + "元/件)");
                }
            }
        }

    }
}
