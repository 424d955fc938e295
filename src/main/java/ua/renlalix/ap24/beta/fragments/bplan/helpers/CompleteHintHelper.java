/*
 * Fills an AutoCompleteTextView dropdown with suggestions made from the typed text plus each
 * distinct node description once the text passes a length threshold. A ThresholdBreachTextWatcher
 * drives it: each breach rebuilds the adapter unless a suggestion was already picked, and a text
 * length of one clears that flag. The click handler maps a position back to a node using the same
 * de-duplication order that built the list.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.user.UserAddressesModel.InnerData.Data.Address.Node;

public class CompleteHintHelper
{
	AutoCompleteTextView actvSearch;
	ArrayAdapter<String> actvSearchAdapter;
	List<Node> userAddressNodes;
	/**
	 * Set after a suggestion is clicked to stop further rebuilding, and reset by onClear.
	 */
	boolean isActvAlreadySelected;


	public CompleteHintHelper(AutoCompleteTextView actvSearch, List<Node> userAddressNodes)
	{
		this.actvSearch = actvSearch;
		// The view's adapter must already be an ArrayAdapter of strings, because this cast is
		// unchecked.
		this.actvSearchAdapter = (ArrayAdapter<String>) actvSearch.getAdapter();
		this.userAddressNodes = userAddressNodes;
	}

	public void watch(int minLetters)
	{
		actvSearch.addTextChangedListener(new ThresholdBreachTextWatcher(minLetters, new ThresholdBreachTextWatcher.OnThresholdBreachListener()
		{
			@Override
			public void onThresholdBreach(final String text)
			{
				if (isActvAlreadySelected == false)
				{
					List<String> citiesToAdd = new ArrayList<>();
					for (Node node : userAddressNodes)
					{
						// For example, text "ab" and desc "cd" give "ab, cd"; nodes with equal
						// descriptions give equal strings, so each is added once.
						String itemFullCity = text + ", " + node.desc;
						if (citiesToAdd.contains(itemFullCity) == false)
						{
							citiesToAdd.add(itemFullCity);
						}
					}

					actvSearchAdapter.clear();
					actvSearchAdapter.addAll(citiesToAdd);
					actvSearchAdapter.notifyDataSetChanged();

					actvSearch.setSelection(text.length());
					actvSearch.showDropDown();
				}

				// The listener is replaced on every breach, so it always captures the latest
				// breach text.
				actvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						Node selectedNode = getNodeAtSuggestion(position);
						// Subtracts the separator and the description; for example, 10 characters
						// of text with a 3-character description give 10 - 2 - 3 = 5.
						int cityLength = text.length() - ", ".length() - selectedNode.desc.length();

						actvSearch.setSelection(cityLength);
						actvSearchAdapter.clear();
						actvSearchAdapter.notifyDataSetChanged();

						isActvAlreadySelected = true;
					}
				});
			}

			@Override
			public void onClear()
			{
				isActvAlreadySelected = false;
			}
		}));
	}

	// Maps a suggestion position to the first node with that description, matching the
	// de-duplicated suggestion list.
	private Node getNodeAtSuggestion(int position)
	{
		List<String> seenDescs = new ArrayList<>();
		for (Node node : userAddressNodes)
		{
			String desc = String.valueOf(node.desc);
			if (seenDescs.contains(desc) == false)
			{
				if (seenDescs.size() == position)
				{
					return node;
				}
				seenDescs.add(desc);
			}
		}
		// Fallback used when the position is past the count of distinct descriptions.
		return userAddressNodes.get(position);
	}
}
