/*
 * An AsyncTask tied to an AdActivity. Its doInBackground passes its Integer arguments on to
 * load(), so the task's result is null.
 */
package com.dralavia.fakecall;

import android.os.AsyncTask;

class AdLoadTask
  extends AsyncTask<Integer, Integer, String>
{
  final AdActivity activity;

  AdLoadTask(AdActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected String doInBackground(Integer... params)
  {
    return load(params);
  }
  
  // Does no work; always yields null.
  protected String load(Integer... params)
  {
	return null;
  }
}
