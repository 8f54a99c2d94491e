/*
 * Holds a list of contact name strings and draws each one into a TextView, while its ContactFilter
 * replaces that list with names matched against the device contacts. The filter reads the context,
 * lock, sdkVersion and contacts fields directly, and writes contacts back when it publishes, so
 * these package-visible fields are shared state between the two classes. Normal rows and drop-down
 * rows are both built by createView from the same layout resource.
 */
package com.dralavia.fakecall.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter
		implements Filterable{

	/**
	 * Raw list of names. getContactName casts each element to String, so any other element type
	 * fails when a row is drawn. The list starts empty and is replaced as a whole by the filter's
	 * publishResults.
	 */
	List contacts;
	Context context;
	private LayoutInflater inflater;
	
	private int resource;
	private int dropDownResource;
	int sdkVersion;
	
	
	/**
	 * Guards the filter's first copy of contacts into originalValues.
	 */
	final Object lock=new Object();


	@Override
	public Object getItem(int position) {
		return getContactName(position);
	}

	
	

	
	public ContactAdapter(Context context, int resource ) { 
		 
		// Starts with an empty list and an inner text view id of 0, so no rows show until a filter
		// pass publishes names, and the inflated resource itself must be a TextView.
		init(context, resource, 0, new ArrayList());
		 
	}
	
	
	@Override
	public void notifyDataSetChanged(){
		
		super.notifyDataSetChanged();
		
	}

	private void init(Context context, int resource, int textViewResourceId, List objects) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resource = this.dropDownResource = resource;
		contacts = objects;
		this.textViewResourceId= textViewResourceId;
		// Build.VERSION.SDK is a string; it is parsed here so the filter can compare it with a
		// version code to choose the contacts query.
		sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		 
	}

	
	@Override
	public int getCount() {
		
		return contacts.size();
	}

	public String getContactName(int position) {
	 
		return (String) contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		 
		return position;
	}
	 
	private int textViewResourceId = 0;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return createView(position, convertView, parent, resource); 
	}

private View createView(int position, View convertView, ViewGroup parent, int resource) {
	View view;
	TextView text;

	 
	if (convertView == null) {
		view = inflater.inflate(resource, parent, false);
	} else {
		view = convertView;
	}

	try {
		// With id 0 the inflated root is cast to TextView, and a layout whose root is some other
		// view ends in the IllegalStateException below.
		if (textViewResourceId == 0) {
			// If no custom field is assigned, assume the whole resource is a TextView
			text = (TextView) view;
		} else {
			// Otherwise, find the TextView field within the layout
			text = (TextView) view.findViewById(textViewResourceId);
		}
	} catch (ClassCastException e) {
		throw new IllegalStateException(
				"ArrayAdapter requires the resource ID to be a TextView", e);
	}

	Object item = getContactName(position);
	if (item instanceof CharSequence) {
		text.setText((CharSequence) item);
	} else {
		text.setText(item.toString());
	}
	
	
	
	return view;
} 
	
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent, dropDownResource);
	}

	
	 

	private ContactFilter filter;
	
	

	
	@Override
	public Filter getFilter() {
		// The filter is created lazily and then reused, so every later call returns the same
		// instance bound to this adapter.
		if(filter==null) 
			filter = new ContactFilter(ContactAdapter.this);  
		return filter;
	}


	 

	
	
	/**
	 * Set by the filter on its first run to a copy of contacts.
	 */
	ArrayList originalValues;


}
