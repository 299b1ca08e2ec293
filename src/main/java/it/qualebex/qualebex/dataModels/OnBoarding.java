/*
 * Holds the title, description, confirm and skip button labels and an optional image for one intro
 * page, and builds a fixed two-page list. Pages cross Parcels through writeToParcel and the Parcel
 * constructor in the same order: four strings, then the image as a bitmap.
 */
package it.qualebex.qualebex.dataModels;

import static app.logging.StringHelpersKt.concatParts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;

import java.util.ArrayList;

public class OnBoarding implements Parcelable {
    
    private final String title;
    private final String description;
    private final String confirmBtnText;
    private final String skipBtnText;

    private Drawable image;
    /**
     * Set only by the field constructor; it is not parcelled, so it is null after a Parcel round
     * trip.
     */
    private Context context;

    public static final Creator<OnBoarding> CREATOR = new Creator<OnBoarding>() {
        @Override
        public OnBoarding createFromParcel(Parcel in) {
            return new OnBoarding(in);
        }

        @Override
        public OnBoarding[] newArray(int size) {
            return new OnBoarding[size];
        }
    };


    /**
     * Returns two pages with hard-coded text rather than resource strings. The first page has no
     * image, and concatParts builds its title from three pieces. The second page uses a drawable
     * resolved from the context.
     */
    public static ArrayList<OnBoarding> getOnBoardingItemList(Context context) {
        ArrayList<OnBoarding> list = new ArrayList<>();

        list.add(new OnBoarding(context,
                concatParts("Benvenuto nell’app\ndi notizie di ", "c".toUpperCase(), "atania"),
                "Leggi le ultime notizie dalla tua città e dal tuo quartiere, scopri nuovi eventi e contribuisci con le tue segnalazioni",
                "Continua",
                "La tua città in diretta",
                null
        ));


        list.add(new OnBoarding(context,
                "Resta al passo con le notizie in tempo reale della tua zona e della tua città",
                "Attiva le notifiche. Puoi modificare questa impostazione in un secondo momento nelle impostazioni del tuo dispositivo",
                "Attiva le notifiche",
                "No, grazie",
                ContextCompat.getDrawable(context, AppResources.drawable.onboarding_notification)
        ));

        return list;
    }


    /**
     * Mirrors writeToParcel. An image is created only when a non-null Bitmap was written.
     */
    public OnBoarding(Parcel in) {
        title = in.readString();
        description = in.readString();
        confirmBtnText = in.readString();
        skipBtnText = in.readString();

        // The context is not parcelled, so the drawable is rebuilt without resources
        Bitmap bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        image = bitmap != null ? new BitmapDrawable(null, bitmap) : null;
    }

    /**
     * Stores the arguments as given. A null image is allowed and stays null through parcelling.
     */
    public OnBoarding(Context context, String title, String description, String confirmBtnText, String skipBtnText, @Nullable Drawable image) {
        this.title = title;
        this.description = description;
        this.confirmBtnText = confirmBtnText;
        this.skipBtnText = skipBtnText;
        this.image = image;
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getConfirmBtnText() {
        return confirmBtnText;
    }

    public String getSkipBtnText() {
        return skipBtnText;
    }

    public Drawable getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(confirmBtnText);
        dest.writeString(skipBtnText);

        // Only a BitmapDrawable image is carried. Any other Drawable arrives on the other side as
        // a null image.
        dest.writeParcelable(image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null, flags);
    }

}
