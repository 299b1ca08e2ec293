package it.qualebex.qualebex.dataHolder;

import app.logging.StringHelpersKt;

import android.location.Address;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataAdapters.BottomSheetMapAdapter;

/**
 * Row holder for one geocoded address in the map bottom sheet; the click listener is fixed at
 * construction and reused across rebinds.
 */
public class BottomSheetMapHolder extends RecyclerView.ViewHolder
{
    //region PROPERTIES
    public final TextView searchText;
    public final BottomSheetMapAdapter.OnDialogClickListener dialogClickListener;
    //endregion


    //region CONSTRUCTORS
    public BottomSheetMapHolder(ViewGroup parent, @NonNull BottomSheetMapAdapter.OnDialogClickListener listener)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_search, parent, false));

        searchText = itemView.findViewById(R.id.bottom_sheet_search_text);

        dialogClickListener = listener;

    }
    //endregion


    //region METHODS
    //binds the correct string
    public void bind(Address address)
    {

        // A null address leaves the previous text and click handler in place, so a recycled row
        // keeps showing its old address.
        if(address != null)
        {

            //gathering fields
            String city = address.getLocality();

            String street = address.getThoroughfare();

            String streetNumber = address.getSubThoroughfare();

            //building the full address
            if(street == null)
                street = "";
            else if(streetNumber != null)
                street = StringHelpersKt.concatThree(street, " ", streetNumber);

            //if a city is present, we add it, if not, the user will only see the street
            if(city != null)
                street = StringHelpersKt.concat(street.isEmpty() ? "" : (street + ", "), city);

            // Example: street "Via Roma", number "12", city "Milano" gives "Via Roma 12, Milano";
            // with no street it is just "Milano", and with nothing at all it is empty.
            searchText.setText(street);

            //click handler
            itemView.setOnClickListener(v -> dialogClickListener.onMapSelected(address));

        }

    }
    //endregion


}
