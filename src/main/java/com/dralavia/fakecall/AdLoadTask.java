package com.dralavia.fakecall;

import android.os.AsyncTask;

/**
 * Keeps a strong reference to the AdActivity it was built with.
 */
class AdLoadTask
  extends AsyncTask<Integer, Integer, String>
{
  final AdActivity activity;

  AdLoadTask(AdActivity paramAdActivity)
  {
    activity = paramAdActivity;
  }

  @Override
  protected String doInBackground(Integer... paramVarArgs)
  {
    return load(paramVarArgs);
  }
  
  // Does no work; always yields null.
  protected String load(Integer... paramVarArgs)
  {
	return null;
  }
}
