/*
 * Adapter that shows one string per row in the platform's single-line drop-down layout and
 * supplies a ContactSearchFilter. getView and getDropDownView both go through
 * createViewFromResource, which reuses or inflates a row and sets its text from list. The filter
 * is created on first request and receives this adapter.
 */
package com.dralavia.fakecall.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class StringListAdapter extends BaseAdapter implements Filterable
{
    /**
     * Current rows, read by getCount and getItem; each element must be a String or getItemText
     * throws ClassCastException.
     */
    List list;
    final Object lock = new Object();    
    
    private int resourceId;
    private int dropDownResourceId;
	
    /**
     * Zero means the inflated row itself is the TextView; any other id is looked up inside the
     * row.
     */
    private int textViewResourceId = 0;
    
    private ContactSearchFilter filter;
    private LayoutInflater inflater;
	
	Context context;
    ArrayList items;
	int sdkVersion;
	
	
	public final Object getItem(int position)
    {
        // Returns the row's String, so callers can cast the result directly.
        return getItemText(position);
    }
	
	public StringListAdapter(Context context) {
		this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Normal rows and drop-down rows share one layout.
        resourceId = this.dropDownResourceId = android.R.layout.simple_dropdown_item_1line;
        list = new ArrayList();
        textViewResourceId = 0;
		sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
	}
	
	public final void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }
	
	public final int getCount()
    {
        return list.size();
    }
	
	private String getItemText(int position)
    {
        return (String)list.get(position);
    }
	
	public final long getItemId(int position)
    {
        // Ids are positions, so an id changes whenever list changes.
        return position;
    }
	
	public final View getView(int position, View convertView, ViewGroup parent)
    {
        return createViewFromResource(position, convertView, parent, resourceId);
    }
	
	private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource)
    {
        TextView textView;
        // Inflating against parent with attachToRoot false gives the row the list's layout params
        // without adding it to parent.
        if(convertView == null)
            convertView = inflater.inflate(resource, parent, false);
            
        try
        {
            if(textViewResourceId == 0)
                textView = (TextView)convertView;
            else
                textView = (TextView)convertView.findViewById(textViewResourceId);
        }
        catch(ClassCastException e)
        {
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }
        
        String text = getItemText(position);
        if(text instanceof CharSequence)
            textView.setText(text);
        else
		    textView.setText(text.toString());
		    
        return convertView;
    }
	
	public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return createViewFromResource(position, convertView, parent, dropDownResourceId);
    }
	
	public final Filter getFilter()
    {
        // Created once and reused, so any state the filter holds lasts across calls.
        if(filter == null)
            filter = new ContactSearchFilter(this);
        return filter;
    }
	
	
}
