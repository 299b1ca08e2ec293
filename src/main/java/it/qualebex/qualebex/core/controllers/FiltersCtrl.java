/*
 * Fetches filter groups for contents, events and films from the backend without a session token.
 * Each method wraps the caller's parser in a FiltersGroupListener, which gets that parser in both
 * of its listener slots.
 */
package it.qualebex.qualebex.core.controllers;

import it.qualebex.qualebex.core.models.fiters.FiltersGroup;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.filtered.FilteredActivity;

import app.callbacks.FiltersGroupListener;

public class FiltersCtrl extends UICtrl {
	/**
	 * The view must be a FilteredActivity.
	 */
	public FiltersCtrl(FilteredActivity view) {
		super(view);
	}

	public void getContentFilters(ParsedResponse<FiltersGroup> parser) {
		((APICtrl) rest).getContentsFilters(new FiltersGroupListener(parser, parser));
	}

	public void getEventFilters(ParsedResponse<FiltersGroup> parser) {
		((APICtrl) rest).getEventsFilters(new FiltersGroupListener(parser, parser));
	}

	public void getFilmFilters(ParsedResponse<FiltersGroup> parser) {
		((APICtrl) rest).getFilmsFilters(new FiltersGroupListener(parser, parser));
	}
}
