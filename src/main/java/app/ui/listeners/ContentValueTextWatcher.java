/*
 * Copies the text of an upload-form input into the fragment's content items after each edit, then
 * lets the fragment recheck whether its confirm button can be enabled.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.fragments.NewContentUploadFragment;

public final class ContentValueTextWatcher implements TextWatcher
{
	public final NewContentUploadFragment fragment;
	public final NewContent.ContentType contentType;

	public ContentValueTextWatcher(NewContentUploadFragment fragment, NewContent.ContentType contentType)
	{
		this.fragment = fragment;
		this.contentType = contentType;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		for (NewContent item : this.fragment.contentItems)
		{
			// Every item of the watched content type receives the same text, except items whose id
			// is POSITION, which keep their value; with no matching item only the button check
			// runs.
			if (item.getContentType().equals(this.contentType) && !item.getContentId().equals(NewContent.ContentId.POSITION))
			{
				item.setValue(editable.toString());
			}
		}

		this.fragment.checkEnableConfirmBtn();
	}
}
