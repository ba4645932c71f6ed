// Stand-in for the Baidu map SDK's geocoder, used because the real one (not on Maven Central,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * This result carries no error field, whereas the real one extends SearchResult and reports a
 * failed lookup there.
 */
public class ReverseGeoCodeResult {
    public static class AddressComponent {
        public String province = "";
        public String city = "";
    }

    private List<PoiInfo> poiList = new ArrayList<>();
    private String address = "";
    private LatLng location;
    private AddressComponent addressDetail = new AddressComponent();

    public List<PoiInfo> getPoiList() { return poiList; }
    public void setPoiList(List<PoiInfo> poiList) { this.poiList = poiList; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public LatLng getLocation() { return location; }
    public void setLocation(LatLng location) { this.location = location; }
    public AddressComponent getAddressDetail() { return addressDetail; }
    public void setAddressDetail(AddressComponent addressDetail) { this.addressDetail = addressDetail; }
}
