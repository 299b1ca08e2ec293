/*
 * Fills a dossier row from the first two channels of a list, showing their titles and images and
 * turning taps into channel opens. bind makes parcel copies of the two channels and turns each
 * copy into a dossier channel with a shared content URL through configureChannel. It hands those
 * copies to the button lambda and to four ChannelDossierClickListener objects. The copies are
 * built anew on every bind, so each bind's listeners hold their own pair.
 */
package it.qualebex.qualebex.dataHolder;

import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.ApiURL;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.Arrays;
import java.util.List;

import app.ui.clicks.ChannelDossierClickListener;

public class ChannelDossierHolder extends RecyclerView.ViewHolder
{
	
	public static final int defaultValue = 0;

	//region PROPERTIES
	public final ImageView image1, image2;
	
	public final ChannelsAdapter.OnChannelClickListener channelClickListener;
	public final QualeBexTextView titleView, subtitle1, subtitle2;
	public final LinearLayout buttonContainer;
	//endregion
	
	//region CONSTRUCTORS
	public ChannelDossierHolder(ViewGroup parent, @NonNull ChannelsAdapter.OnChannelClickListener listener)
	{
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_dossier, parent, false));
		
		titleView = itemView.findViewById(R.id.channel_events_title);
		image1 = itemView.findViewById(R.id.channel_events_image_1);
		image2 = itemView.findViewById(R.id.channel_events_image_2);
		subtitle1 = itemView.findViewById(R.id.channel_events_subtitle_1);
		subtitle2 = itemView.findViewById(R.id.channel_events_subtitle_2);
		buttonContainer = itemView.findViewById(R.id.channel_events_btn_container);
		
		channelClickListener = listener;
	}
	//endregion

	//region METHODS
	
	//binds the correct data
	public void bind(List<Channel> dossierChannels)
	{

		titleView.setText(R.string.dossier_news);
		
		// Below two channels only the heading changes, and the other views keep what an earlier
		// bind left on this recycled row.
		if(dossierChannels.size() >= 2)
		{

			String subtitle1Str = dossierChannels.get(0).getTitle();
			subtitle1.setText(subtitle1Str);

			String subtitle2Str = dossierChannels.get(1).getTitle();
			subtitle2.setText(subtitle2Str);
			
			String imageUrl1 = new ContentImage(dossierChannels.get(0).getImageUrl()).getLandscape(ContentImage.Quality.MID);
			ImageLoader.load(imageUrl1, image1);

			String imageUrl2 = new ContentImage(dossierChannels.get(1).getImageUrl()).getLandscape(ContentImage.Quality.MID);
			ImageLoader.load(imageUrl2, image2);
			
			//defining generic url for clicks on "title channels"
			ApiURL approfondimentoUrl = new ApiURL("https://www.localnews.example/~shared/do/api/mobile-app//item/list?model=approfondimento");
			
			//configuring new channel
			// Copies are configured, so the list's channels keep their own titles for a later bind.
			List<Channel> dossiers = Arrays.asList(copyOf(dossierChannels.get(0)), copyOf(dossierChannels.get(1)));
			// Both copies get the same dossier title, name and URL, so after this step they differ
			// only in fields configureChannel leaves alone.
			configureChannel(dossiers.get(0), approfondimentoUrl);
			configureChannel(dossiers.get(1), approfondimentoUrl);
			
			//triggering "news" click
			buttonContainer.setOnClickListener(v -> channelClickListener.onChannelClick(dossiers.get(0)));
			
			//defining click listeners on the other triggers
			subtitle1.setOnClickListener(new ChannelDossierClickListener(this, dossiers,0));
			// Indexes 0 to 3 tell the two subtitles and two images apart, all over the same pair
			// of configured copies, while the button above always opens the first copy.
			subtitle2.setOnClickListener(new ChannelDossierClickListener(this, dossiers,1));
			image1.setOnClickListener(new ChannelDossierClickListener(this, dossiers,2));
			image2.setOnClickListener(new ChannelDossierClickListener(this, dossiers,3));
			
		}

	}
	
	//configures the single channel to simulate the single item view
	public final void configureChannel(Channel channel, ApiURL contentUrl)
	{
		
		// Mutates the channel in place, and the name and the title both take the dossier heading
		// string read through the item view's context.
		channel.setChannelType(Channel.ChannelTypes.DOSSIER_CHANNEL);
		channel.setName(itemView.getContext().getString(R.string.dossier_news));
		channel.setTitle(itemView.getContext().getString(R.string.dossier_news));
		channel.setContentUrl(contentUrl);
		
	}
	
	//copies the channel through its parcel
	private static Channel copyOf(Channel channel)
	{
		Parcel parcel = Parcel.obtain();
		// Writing the channel out and reading it back through a Parcel yields a new Channel built
		// by its CREATOR, with no copy constructor needed.
		channel.writeToParcel(parcel, 0);
		// The write leaves the position at the end of the data, so it is rewound to zero or
		// createFromParcel would read past what was written.
		parcel.setDataPosition(0);
		Channel copy = Channel.CREATOR.createFromParcel(parcel);
		// The parcel goes back to the pool once the copy exists and must not be used after this.
		parcel.recycle();
		return copy;
	}
	//endregion


}
