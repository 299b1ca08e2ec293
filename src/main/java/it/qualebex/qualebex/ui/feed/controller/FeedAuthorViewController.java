/*
 * Holds the author header views of a feed content and, on each bind, asks the user controller for
 * the author's profile. All views are looked up once in the constructor. The profile request gets
 * a response object built with this controller.
 */
package it.qualebex.qualebex.ui.feed.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.feed.ui.AuthorInfoResponse;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.details.Author;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public class FeedAuthorViewController
{

	public final UserCtrl userCtrl;
	public final FeedDialogViewCtrl dialogViewCtrl;
	public final View userContainer;
	public final AppCompatImageView topMenuButton;
	public final QualeBexTextView nameView;
	public final QualeBexTextView zoneView;
	public final QualeBexTextView placeholderNameView;
	public final AppCompatImageView profileImage;

	/**
	 * Null until the first bind; each bind replaces it.
	 */
	public Author author;


	/**
	 * Views are looked up under parent; an id not found there leaves its field null.
	 */
	public FeedAuthorViewController(View parent, UserCtrl userCtrl, FeedDialogViewCtrl dialogViewCtrl)
	{
		userContainer = parent.findViewById(AppResources.id.feed_content_user_container);
		topMenuButton = parent.findViewById(AppResources.id.profile_top_menu);
		/**
		 * PROFILE
		 */
		parent.findViewById(AppResources.id.profile_picture_container);
		parent.findViewById(AppResources.id.user_info_container);

		nameView = parent.findViewById(AppResources.id.profile_name);
		zoneView = parent.findViewById(AppResources.id.profile_zone);

		placeholderNameView = parent.findViewById(AppResources.id.profile_placeholder_name);

		profileImage = parent.findViewById(AppResources.id.profile_image);

		AppCompatImageView placeholderImage = parent.findViewById(AppResources.id.feed_placeholder_image);

		this.dialogViewCtrl = dialogViewCtrl;
		this.userCtrl = userCtrl;
	}


	public void bind(ContentDetails feed)
	{
		// The content must have an author, or getId below throws.
		author = feed.getAuthor();

		// The response object is given this controller, so it can reach its views and the author
		// field.
		userCtrl.getAuthorProfile(author.getId(), new AuthorInfoResponse(this));
	}

}
