/*
 * Chooses which of two server client id string resources the running app uses, by checking its
 * package name against a fixed list of package names.
 */
package it.qualebex.qualebex.utils;

import android.content.Context;

import it.qualebex.qualebex.R;

import java.util.ArrayList;

public class GCloudApp {

    /**
     * Compares the context's package name by exact string equality, so a name absent from the
     * list, including one with a different suffix, gets server_client_id_2.
     */
    public static String getServerClientId(Context mContext) {
        // Rebuilt on every call; each entry is an exact package name, not a prefix.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("it.qualebex.baritoday");
        arrayList.add("it.qualebex.bolognatoday");
        arrayList.add("it.qualebex.bresciatoday");
        arrayList.add("it.qualebex.cataniatoday");
        arrayList.add("it.qualebex.firenzetoday");
        arrayList.add("it.qualebex.foggiatoday");
        arrayList.add("it.qualebex.forlitoday");
        arrayList.add("it.qualebex.genovatoday");
        arrayList.add("it.qualebex.ilpiacenza");
        arrayList.add("it.qualebex.lecceprima");
        arrayList.add("it.qualebex.milanotoday");
        arrayList.add("it.qualebex.napolitoday");
        arrayList.add("it.qualebex.palermotoday");
        arrayList.add("it.qualebex.perugiatoday");
        arrayList.add("it.qualebex.romatoday");
        arrayList.add("it.qualebex.romatodaydev");
        arrayList.add("it.qualebex.torinotoday");
        arrayList.add("it.qualebex.trevisotoday");
        arrayList.add("it.qualebex.veneziatoday");


        // Returns server_client_id_1 when the running app's package is in the list. Otherwise it falls
        // through to server_client_id_2.
        for (String idapp : arrayList) {
            if (idapp.equals(mContext.getPackageName())) {
                return mContext.getString(R.string.server_client_id_1);
            }
        }

        return mContext.getString(R.string.server_client_id_2);
    }
}
