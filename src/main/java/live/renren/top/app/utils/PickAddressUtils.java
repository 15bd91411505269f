/*
 * The region list is parsed from the asset once and cached in a static field shared by every
 * instance, so the asset is read on the first showPick only. showPick builds the three-column
 * dialog on its first call, preselects the constructor's address, and wires the first two columns
 * so that a change refills the columns to their right. On confirm it reads the three selected
 * indices back into names and reports them, with "" for a missing city or district.
 */
package live.renren.top.app.utils;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.PickDialogHelper;

/**
 * Bottom picker of province, city and district for a delivery address. The regions come from
 * the asset json/province.json: [{"name": province, "city": [{"name": city, "area": [district,
 * ...]}]}]. It opens on the address given to the constructor and reports {province, city,
 * district}.
 */
public class PickAddressUtils {

    private static final String ASSET = "json/province.json";

    /**
     * Loaded lazily by getProvinces and never reloaded; a failed parse caches an empty list, so
     * later showPick calls return without a dialog rather than retrying.
     */
    private static List<Province> provinces;

    private final Activity activity;
    private final String province;
    private final String city;
    private final String area;
    private final SucceedCallBackListener<String[]> listener;
    private PickDialogHelper dialog;

    public PickAddressUtils(Activity activity, String province, String city, String area, SucceedCallBackListener<String[]> listener) {
        this.activity = activity;
        this.province = province;
        this.city = city;
        this.area = area;
        this.listener = listener;
    }

    public void showPick() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<Province> data = getProvinces();
        if (data.isEmpty()) {
            return;
        }
        // Setup runs only when the dialog is first made, so reopening it on the same instance
        // keeps the columns where the user last left them, not the constructor's address.
        if (dialog == null) {
            dialog = new PickDialogHelper(activity, 3, v -> {
                // The province index always comes from a column built from data; city and district
                // go through item, so a province without cities yields "" for both.
                Province p = data.get(dialog.getIndex(0));
                City c = item(p.city, dialog.getIndex(1));
                String a = c == null ? null : item(c.area, dialog.getIndex(2));
                dialog.dismiss();
                if (listener != null) {
                    listener.succeedCallBack(new String[]{p.name, c == null ? "" : c.name, a == null ? "" : a});
                }
            });
            // Picking another province resets city and district to their first entries.
            dialog.setOnColumnChange(0, index -> {
                fillCities(data.get(index), 0);
                fillAreas(item(data.get(index).city, 0), 0);
            });
            dialog.setOnColumnChange(1, index -> fillAreas(item(data.get(dialog.getIndex(0)).city, index), 0));
            int pIndex = 0;
            // The loop keeps the last matching name; with no match pIndex stays 0, so an unknown
            // province opens on the first one.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).name != null && data.get(i).name.equals(province)) {
                    pIndex = i;
                }
            }
            List<String> names = new ArrayList<>();
            for (Province p : data) {
                names.add(p.name);
            }
            dialog.setColumn(0, names, pIndex);
            Province p = data.get(pIndex);
            int cIndex = 0;
            if (p.city != null) {
                for (int i = 0; i < p.city.size(); i++) {
                    if (p.city.get(i).name != null && p.city.get(i).name.equals(city)) {
                        cIndex = i;
                    }
                }
            }
            fillCities(p, cIndex);
            City c = item(p.city, cIndex);
            // indexOf gives -1 for an unknown or null district; Math.max turns that into the first
            // entry.
            fillAreas(c, c == null || c.area == null ? 0 : Math.max(0, c.area.indexOf(area)));
        }
        dialog.show();
    }

    private void fillCities(Province p, int select) {
        List<String> names = new ArrayList<>();
        if (p.city != null) {
            for (City c : p.city) {
                names.add(c.name);
            }
        }
        dialog.setColumn(1, names, select);
    }

    private void fillAreas(City c, int select) {
        dialog.setColumn(2, c == null ? null : c.area, select);
    }

    /**
     * Returns null, not an exception, for a null list or an index outside 0..size-1, e.g. index 3
     * of a two-element list.
     */
    private static <T> T item(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private List<Province> getProvinces() {
        if (provinces == null) {
            List<Province> list = JSONUtils.fromJson(JSONUtils.getStringByAss(ASSET, activity.getApplicationContext()),
                    new TypeToken<ArrayList<Province>>() {
                    });
            // A null parse result becomes an empty list, so callers can test isEmpty without a
            // null check.
            provinces = list == null ? new ArrayList<>() : list;
        }
        return provinces;
    }

    static class Province {
        String name;
        List<City> city;
    }

    static class City {
        String name;
        List<String> area;
    }
}
