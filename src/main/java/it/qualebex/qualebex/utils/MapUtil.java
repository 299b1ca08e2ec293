/*
 * Formats an Android Address as text, either on one line or over two lines. Both methods take
 * street, house number, postal code and locality in that order and skip any part that is null.
 * When CityHelper finds a province for the locality, it is appended in parentheses. A null address
 * gives an empty string.
 */
package it.qualebex.qualebex.utils;

import android.content.Context;
import android.location.Address;

public class MapUtil {

    /**
     * Example: street "Main St", number "12", postal code "10100", city "Town" and province "TW"
     * give "Main St 12, 10100 Town (TW)". Without a street, the result starts at the postal code
     * with no leading comma.
     */
    public static String getSingleLineAddress(final Context context, final Address address) {

        String addressOutput = "";

        if (address != null) {

            String city = address.getLocality();
            String street = address.getThoroughfare();
            String nuber = address.getSubThoroughfare();
            String postalCode = address.getPostalCode();

            if (street != null) {
                // The house number is added only after a street; a number with no street is
                // dropped.
                addressOutput = street + (nuber != null ? " " + nuber : "");
            }
            if (postalCode != null) {
                if (!addressOutput.isEmpty()) {
                    addressOutput += ", ";
                }
                addressOutput += postalCode;
            }
            if (city != null) {
                if (!addressOutput.isEmpty()) {
                    addressOutput += " ";
                }
                addressOutput += city;

                // A null helper or an empty province leaves the province out.
                CityHelper helper = CityHelper.newInstance(context);
                if (helper != null) {
                    String province = helper.getProvinceForCity(city);
                    if (!province.isEmpty()) {
                        if (!addressOutput.isEmpty()) {
                            addressOutput += " ";
                        }
                        addressOutput += "(" + province + ")";
                    }
                }
            }
        }

        return addressOutput;
    }

    /**
     * Uses the same parts as getSingleLineAddress, but a newline replaces the comma, so the
     * example there becomes "Main St 12" over "10100 Town (TW)".
     */
    public static String getAddress(final Context context, final Address address) {

        String strAdd = "";

        if (address != null) {

            String city = address.getLocality();
            String street = address.getThoroughfare();
            String nuber = address.getSubThoroughfare();
            String postalCode = address.getPostalCode();

            if (street != null) {
                strAdd = street + (nuber != null ? " " + nuber : "");
            }
            if (postalCode != null) {
                if (!strAdd.isEmpty()) {
                    strAdd += "\n";
                }
                strAdd += postalCode;
            }
            if (city != null) {
                if (!strAdd.isEmpty()) {
                    strAdd += " ";
                }
                strAdd += city;

                CityHelper helper = CityHelper.newInstance(context);
                if (helper != null) {
                    String province = helper.getProvinceForCity(city);
                    if (!province.isEmpty()) {
                        if (!strAdd.isEmpty()) {
                            strAdd += " ";
                        }
                        strAdd += "(" + province + ")";
                    }
                }
            }
        }
        return strAdd;
    }
}
