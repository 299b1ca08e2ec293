package it.qualebex.qualebex.ui.content;

import android.graphics.Paint;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import it.qualebex.qualebex.ui.content.FetchIdsCallback;
import callbacks.StringLengthFunction;
import compat.StringLengthComparator;

public class TableViewController
{
	public FetchIdsCallback adapter;

	public TableViewController(RecyclerView recyclerView)
	{
		if (recyclerView == null)
			return;
		adapter = new FetchIdsCallback();
		adapter.setHasStableIds(true);
		recyclerView.setAdapter(adapter);
	}

	public void setData(Map<Integer, List<String>> data)
	{
		if(data !=null)
		{
			FetchIdsCallback adapterChild = adapter;
			adapterChild.data.clear();
			adapterChild.data = new LinkedHashMap<>(data);
			Map<Integer,List<String>> newData = new HashMap<>();
			int columns = 0;
			for (List<String> row : adapterChild.data.values())
				columns = Math.max(columns, row.size());
			// For each column index up to the longest row, the cell at that index of every row is
			// collected, so the result is the table transposed by column index. Rows shorter than
			// the index are skipped, so columns can differ in length.
			for (int counter = 0; counter < columns; counter++)
			{
				List<String> listElements = new ArrayList<>();
				for (Map.Entry<Integer, List<String>> entryData: adapterChild.data.entrySet())
				{
					if(counter < entryData.getValue().size())
					{
						// Empty cells are kept as empty strings so positions inside a column stay
						// aligned.
						listElements.add(entryData.getValue().isEmpty() || entryData.getValue().get(counter).isEmpty() ? "" : entryData.getValue().get(counter));
					}
				}
				newData.put(counter,listElements);
			}
			int counter = 0;
			for (Map.Entry<Integer, List<String>> entry : newData.entrySet())
			{
				String[] strings = entry.getValue().toArray(new String[0]);
				List<String> list = new ArrayList<>();
				Collections.addAll(list,strings);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				{
					Collections.sort(list, Comparator.comparingInt(new StringLengthFunction()));
				}
				else
				{
					Collections.sort(list, new StringLengthComparator(4));
				}
				// Sorting by length and reversing puts the longest string first, so its measured
				// width sizes the row.
				Collections.reverse(list);

				// Empty rows are skipped without taking a width index, so indices in widths count
				// only non-empty rows.
				if(list.isEmpty()){continue;}

				// A default Paint is used, so the width reflects the default text size, not the
				// cell's view style.
				int width = (int) new Paint().measureText(list.get(0));
				adapterChild.widths.put(counter, Collections.singletonList(width));
				counter++;
			}
		}
	}
}
