package com.dralavia.fakecall.mms;

import android.content.Context;
import android.net.Uri;

import com.dralavia.fakecall.util.AppUtils;

/**
 * Copies the source file's bytes into the MMS attachment part after sendMms has returned. Deletes
 * the whole MMS if the copy reports failure or throws. The id is this send's own, taken when the
 * thread is made, so a later send cannot change it.
 */
final class MmsSendThread extends Thread {
    final Context context;
    final Uri partUri;
    final Uri sourceUri;
    final long mmsId = MmsSender.mmsId;

    MmsSendThread(Context context, Uri partUri, Uri sourceUri) {
        this.context = context;
        this.partUri = partUri;
        this.sourceUri = sourceUri;
    }

    @Override
    public void run() {
        boolean succeeded = false;
        try {
            // The part URI is passed before the source URI.
            if (!AppUtils.copyStream(context, partUri, sourceUri)) {
                succeeded = false;
            } else {
                succeeded = true;
            }
        } catch (Exception e) {
            // An exception leaves succeeded false, so the rollback follows.
            e.printStackTrace();
        } finally {
            if (!succeeded && mmsId != 0) {
                context.getContentResolver().delete(MmsConstants.MMS_URI, "_id=" + mmsId, null);
                context.getContentResolver().delete(Uri.parse("content://mms/" + mmsId + "/part"), null, null);
                context.getContentResolver().delete(Uri.parse("content://mms/" + mmsId + "/addr"), null, null);
            }
        }
    }

}
